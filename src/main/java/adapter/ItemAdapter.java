/*
 * Binds three parallel string lists to RecyclerView cells. names sets the item count and the
 * label, imageUrls is loaded into the icon by the shared ImageLoader, and links is opened on tap.
 * The constructor makes sure the process-wide ImageLoader is initialised before any bind uses it.
 * Every index below names.size() is read from all three lists, so they must be the same length.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import zalledex.girls.photo.editor.R;

/**
 * The "more apps" grids: one cell per app with its icon (loaded from imageUrls) and name. A tap
 * opens the app's link with ACTION_VIEW. The three lists run in parallel.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public final Context context;
    public final ArrayList<String> links;
    public final ArrayList<String> imageUrls;
    public final ArrayList<String> names;

    public ItemAdapter(Context context, ArrayList<String> links, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.imageUrls = imageUrls;
        this.names = names;
        // ImageLoader is a singleton, so init runs only the first time and later adapters reuse
        // that configuration. The configuration is built from the application context rather than
        // from this screen's context.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.name.setText(names.get(position));
        // A recycled holder gets the new URL here, so the icon left over from its previous
        // position is replaced.
        ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed as given, and ACTION_VIEW lets the system choose which
                // app opens it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Looks up the two child views once per inflated cell, so binding does no view lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
