/*
 * Touch listener that asks EditActivity to deselect its stickers on every touch and returns false,
 * so the event is not consumed and the view can still handle it.
 */
package app.editor.listeners;

import android.view.MotionEvent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.EditActivity;

public class EditTouchListener implements View.OnTouchListener {
    public final EditActivity activity;

    public EditTouchListener(EditActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final EditActivity act = this.activity;
        EditActivity.deselectStickers(act);
        return false;
    }
}
