/*
 * On a click in the crown style list, reloads the style's asset file names, rebuilds the
 * activity's sticker list from them, and adds the item at the clicked position as a sticker before
 * hiding the style panel.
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
 * Handles clicks on the crown style list.
 */
public class CrownStyleItemListener implements AdapterView.OnItemClickListener {
    public final Edit_New_Activity activity;

    public CrownStyleItemListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Edit_New_Activity.imageSelected = true;
        // The click position indexes both this freshly listed name array and stickerList, so the
        // two line up only while stickerList starts empty.
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_style_crown"));
        for (String optionPath : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", optionPath), true));
        }
        AssetItem item = activity.stickerList.get(i);
        if (item.isAsset) {
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[i])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception exception) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, Edit_New_Activity.class);
            intent.putExtra("nam",item.path);
            activity.addSticker(intent);
            activity.styleSubPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
