/*
 * Feeds BackgroundItem objects to the thumbnail grid by copying each item's thumbId into the
 * parent's id list in the same order, keeping the items alongside.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import adapters.ThumbnailAdapter;
import model.BackgroundItem;

/**
 * Grid cells showing the thumbnail of each background.
 */
public class BackgroundAdapter extends ThumbnailAdapter {

    public ArrayList<BackgroundItem> items;

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> arrayList) {
        // The parent starts with an empty id list that the loop fills, so position i shows
        // items.get(i).thumbId.
        super(context, new ArrayList<Integer>());
        items = arrayList;
        for (BackgroundItem item : arrayList) {
            ids.add(item.thumbId);
        }
    }
}
