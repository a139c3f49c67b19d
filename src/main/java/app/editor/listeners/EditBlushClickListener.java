/*
 * Turns a tap on a blush choice into a new sticker on the shared editing screen. The blush asset
 * folder is listed and stored on that screen, each entry becomes a sticker item, and the item at
 * the tapped position is passed on by its path before the makeup panel closes.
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

public class EditBlushClickListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public EditBlushClickListener(Edit_New_Activity edit_New_Activity) {
        this.activity = edit_New_Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(this.activity, Edit_New_Activity.listAssetsFor(this.activity, "w_makeup_blush"));
        // Appends to the list, so the tap position lines up with this folder's entries only when
        // stickerList starts empty; the clear after adding the sticker keeps that true for the
        // next tap.
        for (String assetPath : Edit_New_Activity.getAssetFiles(this.activity)) {
            this.activity.stickerList.add(new AssetItem(PathUtil.join("assets://", assetPath), true));
        }
        AssetItem stickerItem = this.activity.stickerList.get(position);
        if (stickerItem.isAsset) {
            try (InputStream in = this.activity.getAssets().open(Edit_New_Activity.getAssetFiles(this.activity)[position])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(stickerItem.path.replace("file://", ""));
            }

            Intent intent = new Intent(this.activity, Edit_New_Activity.class);
            intent.putExtra("nam", stickerItem.path);
            this.activity.addSticker(intent);
            this.activity.makeupSubPanel.setVisibility(View.GONE);
            this.activity.stickerList.clear();

        }
    }
}
