/*
 * Adds a scary eye sticker on click: after listing the "w_eyes_scary" assets into asset items on
 * stickerList, the clicked position is looked up, its path is sent to addSticker, and the eyes
 * panel is hidden.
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

public class EyesScaryItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public EyesScaryItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_eyes_scary"));
        for (String str : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", str), true));
        }
        AssetItem stickerList = activity.stickerList.get(i);
        if (stickerList.isAsset) {
            // try-with-resources closes the asset stream whether decoding succeeds or throws.
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[i])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception exception) {
                BitmapFactory.decodeFile(stickerList.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, Edit_New_Activity.class);
            // addSticker receives the item path under the extra key "nam" on an intent aimed at
            // Edit_New_Activity; the list is cleared afterwards so the next click starts from an
            // empty list.
            intent.putExtra("nam",stickerList.path);
            activity.addSticker(intent);
            activity.eyesSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
