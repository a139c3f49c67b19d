/*
 * Adds a designer lip sticker on click by listing the "w_lips_designer" assets, appending one
 * asset item per name to stickerList, and sending the clicked item's path to addSticker, then
 * hiding the lips panel.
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

public class LipsDesignerItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public LipsDesignerItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_lips_designer"));
        for (String str : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", str), true));
        }
        // With names [m, n] and an empty stickerList before the click, i = 0 yields the item built
        // from m and opens asset m below.
        AssetItem stickerList = activity.stickerList.get(i);
        if (stickerList.isAsset) {
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[i])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception exception) {
                BitmapFactory.decodeFile(stickerList.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, Edit_New_Activity.class);
            intent.putExtra("nam", stickerList.path);
            activity.addSticker(intent);
            activity.lipsSubPanel.setVisibility(View.GONE);
            // Emptying the list here keeps the next click's positions aligned with its freshly
            // listed names.
            activity.stickerList.clear();
        }
    }
}
