/*
 * Keeps the activity's sticker list, active sticker and canvas in step with one sticker's delete,
 * select and bring-to-front events.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import app.textedit.StickerView;

/**
 * Listens for sticker interactions such as edit, delete, and layer movement.
 */
public class StickerActionHandler implements StickerView.StickerActionListener {
    public final BackgroundActivity activity;
    public final StickerView stickerView;

    public StickerActionHandler(BackgroundActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDelete() {
        BackgroundActivity.getStickerViews(activity).remove(stickerView);
        activity.canvas.removeView(stickerView);
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // An active sticker must already be set; the old one leaves edit mode before the selected
        // one replaces it and enters it.
        BackgroundActivity.getActiveSticker(activity).setInEdit(false);//close
        BackgroundActivity.setActiveSticker(activity,stickerView);//change the active sticker
        BackgroundActivity.getActiveSticker(activity).setInEdit(true);//open for edit
    }

    @Override
    public void onBringToFront(StickerView sticker) {
        // The sticker must be in the list. With [A, B, C], bringing A forward removes index 0 and
        // appends it, giving [B, C, A]; C is last, so it returns early.
        int currentpos = BackgroundActivity.getStickerViews(activity).indexOf(sticker);
        if(currentpos == BackgroundActivity.getStickerViews(activity).size()-1)
            return;

        StickerView tempSticker = BackgroundActivity.getStickerViews(activity).remove(currentpos);
        BackgroundActivity.getStickerViews(activity).add(BackgroundActivity.getStickerViews(activity).size(),tempSticker);
    }


}
