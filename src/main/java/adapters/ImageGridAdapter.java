/*
 * Shows image file paths as grid cells. Each cell is a full-width ImageView 300 px tall, reused
 * when possible, and the file is decoded at reduced resolution and centre-cropped to fill it.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of saved images; it holds the caller's list, so later changes to it show on the next layout.
 */
public class ImageGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> paths;

    public ImageGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() { return paths.size(); }

    @Override
    public Object getItem(int index) { return paths.get(index); }

    @Override
    public long getItemId(int index) { return index; }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The height is a fixed 300 pixels rather than dp, so cells are physically shorter on
        // denser screens.
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Thumbnails: a quarter of the saved size is enough for a grid cell.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction, e.g. a 4000x3000 file
        // decodes to 1000x750, a sixteenth of the memory.
        options.inSampleSize = 4;
        // decodeFile returns null for a missing or undecodable file, which leaves the cell empty.
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(index), options));
        return image;
    }
}
