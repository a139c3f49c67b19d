/*
 * Callbacks for one sticker placed from the color grid. Delete drops it from the activity's
 * sticker list and from the canvas, select moves edit mode to it, and bring-to-front moves it to
 * the end of the list. The list and the active-sticker slot are shared with the item listener
 * through BackgroundActivity's static accessors.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import app.textedit.StickerView;

/**
 * Does the same as StickerActionHandler, reaching the activity through the holder's activity
 * field.
 */
public class ColorStickerActionListener implements StickerView.StickerActionListener {
    public final ColorItemClickListener holder;
    public final StickerView stickerView;

    public ColorStickerActionListener(ColorItemClickListener holder, StickerView stickerView) {
        this.holder = holder;
        this.stickerView = stickerView;
    }

    @Override
    public void onDelete() {
        // Both the list and the canvas are updated, so the sticker is neither tracked nor drawn
        // afterwards. this.stickerView is used because onDelete receives no argument.
        BackgroundActivity.getStickerViews(holder.activity).remove(stickerView);
        holder.activity.canvas.removeView(stickerView);
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // Expects an active sticker already set; the old one leaves edit mode before the new one
        // enters it.
        BackgroundActivity.getActiveSticker(holder.activity).setInEdit(false);//close
        BackgroundActivity.setActiveSticker(holder.activity,stickerView);//change the active sticker
        BackgroundActivity.getActiveSticker(holder.activity).setInEdit(true);//open for edit
    }

    @Override
    public void onBringToFront(StickerView sticker) {
        // Sends the sticker to the end of the list; a sticker that is already last stays put.
        int currentpos = BackgroundActivity.getStickerViews(holder.activity).indexOf(sticker);
        if(currentpos == BackgroundActivity.getStickerViews(holder.activity).size()-1)
            return;

        StickerView tempSticker = BackgroundActivity.getStickerViews(holder.activity).remove(currentpos);
        // Adding at size() appends, e.g. [a, b, c] with a brought forward becomes [b, c, a].
        // StickerView has already raised its own view in the canvas before calling this.
        BackgroundActivity.getStickerViews(holder.activity).add(BackgroundActivity.getStickerViews(holder.activity).size(),tempSticker);
    }
}
