/*
 * Turns a click in the party eye list into a sticker: the "w_eyes_party" asset names are listed,
 * wrapped as asset items in stickerList, and the item at the clicked position is added before the
 * eyes panel closes.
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

public class EyesPartyItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public EyesPartyItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_eyes_party"));
        for (String str : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", str), true));
        }
        // Position i picks from the list just built, so with names [x, y] and an empty list
        // beforehand, i = 1 selects the item made from y.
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
            // The panel closes and the list empties only inside the asset branch.
            activity.eyesSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
