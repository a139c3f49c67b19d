package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.EditActivity;
import model.AssetItem;
import util.PathUtil;

public class EditLipsScaryListener implements AdapterView.OnItemClickListener{
    public final EditActivity activity;

    public EditLipsScaryListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        EditActivity.imageSelected = true;
        EditActivity.setOptionPaths(activity, EditActivity.loadAssetPaths(activity, "w_lips_scary"));
        for (final String path : EditActivity.getOptionPaths(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.withPrefix("assets://", path), true));
        }
        // Only asset entries go on to addSticker; every item added above is built with isAsset
        // true, but stickerList may also hold entries added elsewhere.
        final AssetItem item = activity.stickerList.get(position);
        if (item.isAsset) {
            // The decoded bitmap is not kept; only the path is passed on
            try (InputStream in = activity.getAssets().open(EditActivity.getOptionPaths(activity)[position])) {
                BitmapFactory.decodeStream(in);
            } catch (final Exception e) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            final Intent i = new Intent(activity, EditActivity.class);
            i.putExtra("nam", item.path);
            activity.addSticker(i);
            activity.optionPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }

    }
}
