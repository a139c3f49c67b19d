/*
 * Takes the activity's active sticker, if one is set, out of edit mode; with no active sticker
 * clearEditMode does nothing. It keeps no state of its own.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import textedit.ActionCallback;

public class EditModeResetListener implements ActionCallback {
    public final BackgroundActivity activity;

    public EditModeResetListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    public void clearEditMode() {
        if (BackgroundActivity.getActiveSticker(activity) != null) {
            BackgroundActivity.getActiveSticker(activity).setInEdit(false);
        }
    }
}
