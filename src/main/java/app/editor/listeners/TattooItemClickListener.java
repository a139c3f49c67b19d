package app.editor.listeners;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.InputStream;

import zalledex.girls.photo.editor.Activity.EditActivity;
import model.AssetItem;
import util.PathUtil;

public class TattooItemClickListener implements AdapterView.OnItemClickListener {
    public final EditActivity activity;

    public TattooItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditActivity.imageSelected = true;
        EditActivity.setOptionPaths(activity, EditActivity.loadAssetPaths(activity, "w_style_tatto"));


        for (String optionPath : EditActivity.getOptionPaths(activity)) {
            activity.stickerList.add(new AssetItem(PathUtil.concat("assets://", optionPath), true));
        }

        // position indexes stickerList, which lines up with optionPaths only when the list was
        // empty before this tap. The clear at the end of the asset branch keeps that so.
        AssetItem item = activity.stickerList.get(position);
        if (item.isAsset) {
            try (InputStream in = activity.getAssets().open(EditActivity.getOptionPaths(activity)[position])) {
                BitmapFactory.decodeStream(in);
            } catch (Exception unused) {
                BitmapFactory.decodeFile(item.path.replace("file://", ""));
            }
            Intent intent = new Intent(activity, EditActivity.class);
            intent.putExtra("nam", item.path);
            activity.addSticker(intent);
            activity.optionPanel.setVisibility(View.GONE);
            activity.stickerList.clear();
        }
    }
}
