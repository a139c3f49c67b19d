/*
 * Keeps one texture sticker in step with BackgroundActivity's shared state, which is reached
 * through the owner's activity field and static accessors. Select moves edit mode from the current
 * active sticker to the given one, bring-to-front moves the sticker to the end of the sticker
 * list, and delete removes this listener's own sticker from the list and the canvas.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import app.textedit.StickerView;

/**
 * Handles select, bring-to-front and delete for one sticker created by TextureItemClickListener.
 */
public class TextureStickerActionListener implements StickerView.StickerActionListener {
    public final TextureItemClickListener owner;
    public final StickerView stickerView;

    public TextureStickerActionListener(TextureItemClickListener owner, StickerView stickerView) {
        this.owner = owner;
        this.stickerView = stickerView;
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // Expects an active sticker to be set. The item listener sets one whenever it adds a
        // sticker.
        BackgroundActivity.getActiveSticker(this.owner.activity).setInEdit(false);
        // The parameter is the sticker that raised the event, which is this.stickerView because
        // StickerView passes itself.
        BackgroundActivity.setActiveSticker(this.owner.activity, stickerView);
        BackgroundActivity.getActiveSticker(this.owner.activity).setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        int indexOf = BackgroundActivity.getStickerViews(this.owner.activity).indexOf(stickerView);
        // Moves the sticker to the end of the list, e.g. [a, b, c] with b brought forward becomes
        // [a, c, b]. A sticker already last is left alone.
        if (indexOf != BackgroundActivity.getStickerViews(this.owner.activity).size() - 1) {
            StickerView moved = BackgroundActivity.getStickerViews(this.owner.activity).remove(indexOf);
            // The removal comes first, so add(size(), x) puts the sticker after all the others.
            // StickerView has already raised its own view in the canvas.
            BackgroundActivity.getStickerViews(this.owner.activity).add(BackgroundActivity.getStickerViews(this.owner.activity).size(), moved);
        }
    }

    @Override
    public void onDelete() {
        // Removing the sticker from both the list and the canvas stops it being tracked or drawn.
        // If it is absent from the list, the list is left as is.
        BackgroundActivity.getStickerViews(this.owner.activity).remove(this.stickerView);
        this.owner.activity.canvas.removeView(this.stickerView);
    }
}
