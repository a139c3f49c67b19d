/*
 * Backs an option grid with asset paths. getView reuses an ImageView when one is offered, sizes it
 * to a 70dp square with a small inset, and decodes the asset at that position into it on every
 * call. An item's id is its position.
 */
package adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The editors' option lists: one square cell per asset path ("folder/file"), showing that image
 * decoded from the app's assets.
 */
public class OptionAdapter extends BaseAdapter {
    public final ArrayList<String> paths;
    public final Activity activity;

    public OptionAdapter(ArrayList<String> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // 70dp in pixels, e.g. density 3 gives 210 px.
        int size = (int) (70 * activity.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The padding is a fourteenth of the side, which is 5dp per edge, e.g. 15 px at density 3.
        imageView.setPadding(size / 14, size / 14, size / 14, size / 14);
        // try-with-resources closes the asset stream after decoding. A missing or unreadable asset
        // logs the error and blanks the cell, which also clears any bitmap left in a reused view.
        try (InputStream in = activity.getAssets().open(paths.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            imageView.setImageBitmap(null);
        }
        return imageView;
    }
}
