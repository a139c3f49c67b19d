package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.EditActivity;
import model.AssetItem;
import util.PathUtil;

/**
 * Click handler for the bridal hair grid. It lists the "w_hair_bridal" assets and adds the tapped
 * one to the editor as a sticker.
 */
public class BridalHairItemClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;

    public BridalHairItemClickListener(EditActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        EditActivity.imageSelected = true;
        final EditActivity act = this.activity;
        // The listing is reloaded on every click, so the tapped position is read against the
        // folder as it is now.
        final String[] names = EditActivity.loadAssetPaths(act, "w_hair_bridal");
        EditActivity.setOptionPaths(act, names);
        for (String name : EditActivity.getOptionPaths(act)) {
            act.stickerList.add(new AssetItem(PathUtil.combine("assets://", name), true));
        }
        // The index matches the asset listing only if stickerList was empty before the loop. It is
        // cleared again once the sticker is added.
        AssetItem item = act.stickerList.get(index);
        if (item.isAsset) {
            try (InputStream in = act.getAssets().open(EditActivity.getOptionPaths(act)[index])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            Intent i = new Intent(act, EditActivity.class).putExtra("nam", item.path);
            act.addSticker(i);
            act.optionPanel.setVisibility(View.GONE);
            act.stickerList.clear();
        }
    }
}
