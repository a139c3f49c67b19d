/*
 * Handles a click in the lip colour list: the "w_lips_colors" asset names are listed and wrapped
 * as asset items in stickerList, and the clicked item is added as a sticker before the lips panel
 * is hidden.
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

public class LipsColorsItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public LipsColorsItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Edit_New_Activity.imageSelected = true;
        // The names are stored on the activity via setAssetFiles and read back twice below, once
        // to build items and once by index.
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_lips_colors"));
        for (String str : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", str), true));
        }
        AssetItem stickerList = activity.stickerList.get(i);
        if (stickerList.isAsset) {
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[i])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception exception) {
                BitmapFactory.decodeFile(stickerList.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, Edit_New_Activity.class);
            intent.putExtra("nam",stickerList.path);
            activity.addSticker(intent);
            activity.lipsSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
