/*
 * Handles taps on the pattern grid. The tapped position selects a resource id from
 * activity.backgroundIds, which is recorded as the selected id and decoded into a new StickerView.
 * The sticker covers the canvas, is appended to the activity's sticker list and takes edit mode
 * from the previously active sticker. A PatternStickerActionListener bound to this sticker handles
 * its later delete, select and reorder events.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import app.textedit.StickerView;

/**
 * Adds the tapped background item to the canvas as a new sticker and makes it the one being
 * edited.
 */
public class PatternItemClickListener implements AdapterView.OnItemClickListener {
    public final BackgroundActivity activity;

    public PatternItemClickListener(BackgroundActivity backgroundActivity) {
        this.activity = backgroundActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        final StickerView stickerView = new StickerView(this.activity);
        // Position i indexes backgroundIds directly, so the adapter feeding this grid must use the
        // same order and length.
        BackgroundActivity.setSelectedId(this.activity, this.activity.backgroundIds.get(i));
        stickerView.setImageResource(BackgroundActivity.getSelectedId(this.activity));
        // The listener keeps this object to reach the activity, and the sticker so it knows what
        // to delete.
        stickerView.setOperationListener(new PatternStickerActionListener(this, stickerView));
        // -1 is MATCH_PARENT, so the sticker view covers the whole canvas.
        this.activity.canvas.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        // The list order mirrors the order of canvas children, and the last child is drawn on top.
        BackgroundActivity.getStickerViews(this.activity).add(stickerView);
        // Null until the first sticker is added. Otherwise the old sticker leaves edit mode, so
        // only the new one is shown as in edit.
        if (BackgroundActivity.getActiveSticker(this.activity) != null) {
            BackgroundActivity.getActiveSticker(this.activity).setInEdit(false);
        }
        BackgroundActivity.setActiveSticker(this.activity, stickerView);
        stickerView.setInEdit(true);
    }
}
