package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.Edit_New_Activity;
import model.AssetItem;
import util.PathUtil;

public class EditNewStyleCrownListener implements AdapterView.OnItemClickListener{

    public final Edit_New_Activity activity;

    public EditNewStyleCrownListener(final Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Edit_New_Activity.imageSelected = true;
        Edit_New_Activity.setAssetFiles(activity, Edit_New_Activity.listAssetsFor(activity, "w_style_crown"));
        for (final String path : Edit_New_Activity.getAssetFiles(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.withPrefix("assets://", path), true));
        }
        final AssetItem item = activity.stickerList.get(position);
        if (item.isAsset) {
            // The decoded bitmap is not kept; only the path is passed on
            try (InputStream in = activity.getAssets().open(Edit_New_Activity.getAssetFiles(activity)[position])) {
                BitmapFactory.decodeStream(in);
            } catch (final Exception e) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            final Intent i = new Intent(activity, Edit_New_Activity.class);
            i.putExtra("nam", item.path);
            activity.addSticker(i);
            activity.styleSubPanel.setVisibility(View.GONE);
            // Without this clear, the next click would append the folder again after these
            // entries, and get(position) would return an item from the earlier batch.
            activity.stickerList.clear();
        }

    }
}
