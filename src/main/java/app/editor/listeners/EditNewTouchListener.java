/*
 * Clears the sticker controls in Edit_New_Activity whenever the watched view is touched, without
 * taking the touch away from that view.
 */
package app.editor.listeners;

import android.view.MotionEvent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.Edit_New_Activity;

public class EditNewTouchListener implements View.OnTouchListener {
    public final Edit_New_Activity activity;

    public EditNewTouchListener(Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Resets every sticker on any touch. Returning false leaves the event unconsumed, so the
        // view still handles it.
        Edit_New_Activity.hideStickerControls(this.activity);
        return false;
    }
}
