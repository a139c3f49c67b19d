package app.editor.listeners;

import android.view.MotionEvent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;

/**
 * Leaves sticker edit mode when the canvas is touched.
 */
public class CanvasTouchListener implements View.OnTouchListener {
    public final BackgroundActivity activity;

    public CanvasTouchListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false so the touch is not consumed. actionCallback must hold an
     * EditModeResetListener, or the cast throws.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((EditModeResetListener) activity.actionCallback).clearEditMode();
        return false;
    }
}
