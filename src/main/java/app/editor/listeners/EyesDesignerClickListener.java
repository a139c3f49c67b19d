/*
 * Adds the tapped eye design as a sticker on the eye-editing screen. The eye designer asset folder
 * is listed into option paths stored on that screen, and every path becomes a sticker item. The
 * item at the tapped position is passed to the screen by its path, and the option panel then
 * closes.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.EditActivity;
import model.AssetItem;
import util.PathUtil;

public class EyesDesignerClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;

    public EyesDesignerClickListener(EditActivity edit_New_Activity) {
        this.activity = edit_New_Activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        EditActivity.imageSelected = true;
        EditActivity.setOptionPaths(this.activity, EditActivity.loadAssetPaths(this.activity, "w_eyes_designer"));
        // Entries are appended, so the tap position matches this folder only when stickerList was
        // empty before the tap.
        for (String assetPath : EditActivity.getOptionPaths(this.activity)) {
            this.activity.stickerList.add(new AssetItem(PathUtil.join("assets://", assetPath), true));
        }
        AssetItem stickerItem = this.activity.stickerList.get(position);
        if (stickerItem.isAsset) {
            try (InputStream in = this.activity.getAssets().open(EditActivity.getOptionPaths(this.activity)[position])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(stickerItem.path.replace("file://", ""));
            }

            Intent intent = new Intent(this.activity, EditActivity.class);
            intent.putExtra("nam", stickerItem.path);
            this.activity.addSticker(intent);
            this.activity.optionPanel.setVisibility(View.GONE);
            // This reset keeps the next tap's list indexes aligned with its option paths.
            this.activity.stickerList.clear();

        }
    }
}
