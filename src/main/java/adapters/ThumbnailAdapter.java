/*
 * Adapts a list of drawable resource ids to square image cells, with each position showing the
 * drawable at that index. The id list may be filled after construction, as BackgroundAdapter does.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One square thumbnail per drawable id, for the background pickers' list.
 */
public class ThumbnailAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Not final, so subclasses may fill or replace the list. getCount reads it on every call.
     */
    public ArrayList<Integer> ids;

    public ThumbnailAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to ImageView. A new view is made once as a 60dp square,
        // e.g. 120 px at density 2.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) (60 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Set on every call, because a reused cell still shows the drawable of its previous
        // position.
        imageView.setImageResource(ids.get(position));
        return imageView;
    }
}
