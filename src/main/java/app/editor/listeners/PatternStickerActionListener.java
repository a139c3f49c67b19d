/*
 * Keeps one pattern sticker consistent with BackgroundActivity's shared state. Select moves edit
 * mode from the current active sticker to the given one, bring-to-front moves it to the end of the
 * sticker list, and delete removes it from both the list and the canvas. All access goes through
 * the owner's activity field and BackgroundActivity's static accessors.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import app.textedit.StickerView;

/**
 * Handles select, bring-to-front and delete for one sticker created by PatternItemClickListener.
 */
public class PatternStickerActionListener implements StickerView.StickerActionListener {
    public final PatternItemClickListener owner;
    public final StickerView stickerView;

    public PatternStickerActionListener(PatternItemClickListener owner, StickerView stickerView) {
        this.owner = owner;
        this.stickerView = stickerView;
    }

    @Override
    public void onSelected(StickerView view) {
        // Expects an active sticker to be set. The item listener sets one whenever it adds a
        // sticker.
        BackgroundActivity.getActiveSticker(this.owner.activity).setInEdit(false);
        // view is the sticker that raised the event, which is this.stickerView because StickerView
        // passes itself.
        BackgroundActivity.setActiveSticker(this.owner.activity, view);
        BackgroundActivity.getActiveSticker(this.owner.activity).setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView view) {
        int index = BackgroundActivity.getStickerViews(this.owner.activity).indexOf(view);
        // Moves the sticker to the end of the list, e.g. [a, b, c] with b brought forward becomes
        // [a, c, b]. A sticker already last is left alone.
        if (index != BackgroundActivity.getStickerViews(this.owner.activity).size() - 1) {
            StickerView moved = BackgroundActivity.getStickerViews(this.owner.activity).remove(index);
            // The removal comes first, so add(size(), x) places the sticker after all the others.
            // StickerView has already raised its own view in the canvas.
            BackgroundActivity.getStickerViews(this.owner.activity).add(BackgroundActivity.getStickerViews(this.owner.activity).size(), moved);
        }
    }

    @Override
    public void onDelete() {
        // Removing the sticker from both the list and the canvas stops it being tracked or drawn.
        // If it is absent from the list, the list stays unchanged.
        BackgroundActivity.getStickerViews(this.owner.activity).remove(this.stickerView);
        this.owner.activity.canvas.removeView(this.stickerView);
    }
}
