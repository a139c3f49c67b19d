/*
 * On a click in the wavy hair list, refreshes the "w_hair_wavy" asset names, fills stickerList
 * with matching asset items, and adds the clicked one as a sticker before the hair panel closes
 * and the list is emptied.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.Edit_New_Activity;
import model.AssetItem;
import util.PathUtil;

/**
 * Handles clicks on the wavy hair style list.
 */
public class HairWavyItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public HairWavyItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int index, long itemId) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_hair_wavy"));
        for (String asset : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", asset), true));
        }
        // index comes from the adapter and is used on both stickerList and the asset name array,
        // so it must be below the number of listed names.
        AssetItem listItem = activity.stickerList.get(index);
        if (listItem.isAsset) {
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[index])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(listItem.path.replace("file://", ""));
            }
            // The intent only carries the "nam" extra to addSticker; it is not started here.
            Intent carrier = new Intent(activity, Edit_New_Activity.class);
            carrier.putExtra("nam", listItem.path);
            activity.addSticker(carrier);
            activity.hairSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
