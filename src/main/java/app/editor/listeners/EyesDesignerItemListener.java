/*
 * On a click in the designer eye style list, lists the "w_eyes_designer" assets, appends one asset
 * item per file to the activity's sticker list, and turns the clicked item into a new sticker,
 * then closes the eyes panel.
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
 * Handles clicks on the designer eye style list.
 */
public class EyesDesignerItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public EyesDesignerItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Edit_New_Activity.imageSelected = true;
        // Each click stores a fresh name array for this style; the click index is later used in
        // both that array and stickerList.
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_eyes_designer"));
        for (String assetFile : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", assetFile), true));
        }
        AssetItem selectedItem = activity.stickerList.get(index);
        if (selectedItem.isAsset) {
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[index])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(selectedItem.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, Edit_New_Activity.class);
            intent.putExtra("nam", selectedItem.path);
            // The item's path travels to addSticker in the "nam" extra; clearing stickerList
            // afterwards lets the next click rebuild it from index zero.
            activity.addSticker(intent);
            activity.eyesSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
