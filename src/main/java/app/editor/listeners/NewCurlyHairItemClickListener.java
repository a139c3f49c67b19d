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
 * Click handler for Edit_New_Activity's curly hair grid. It lists the "w_hair_curly" assets and
 * adds the tapped one as a sticker.
 */
public class NewCurlyHairItemClickListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public NewCurlyHairItemClickListener(Edit_New_Activity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        this.activity.imageSelected = true;
        final Edit_New_Activity act = this.activity;
        // The listing is reloaded on every click, so the tapped position is read against the
        // folder as it is now.
        final String[] names = Edit_New_Activity.listAssetsFor(act, "w_hair_curly");
        Edit_New_Activity.setAssetFiles(act, names);
        for (String name : Edit_New_Activity.getAssetFiles(act)) {
            act.stickerList.add(new AssetItem(PathUtil.combine("assets://", name), true));
        }
        // The index matches the asset listing only if stickerList was empty before the loop. It is
        // cleared again once the sticker is added.
        AssetItem item = act.stickerList.get(index);
        if (item.isAsset) {
            try (InputStream in = act.getAssets().open(Edit_New_Activity.getAssetFiles(act)[index])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            Intent i = new Intent(act, Edit_New_Activity.class).putExtra("nam", item.path);
            act.addSticker(i);
            act.hairSubPanel.setVisibility(View.GONE);
            act.stickerList.clear();
        }
    }
}
