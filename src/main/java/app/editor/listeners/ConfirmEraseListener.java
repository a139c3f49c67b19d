/*
 * On confirmation, returns the erase screen to its original image. It clears the history, paints
 * originalBitmap over the canvas and replaces workingBitmap with a fresh copy. It then redraws the
 * view and resets the undo, redo and changed state.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import zalledex.girls.photo.editor.Activity.EraseNewActivity;

public class ConfirmEraseListener implements DialogInterface.OnClickListener {
    public final EraseNewActivity activity;

    public ConfirmEraseListener(EraseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetHistory();

        activity.canvas.drawBitmap(activity.originalBitmap, 0.0f, 0.0f, null);
        if (activity.workingBitmap != null) {
            activity.workingBitmap = null;
        }

        // Copied as mutable with the original's config, so later edits write into the copy and
        // never touch originalBitmap.
        Bitmap copy = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
        activity.workingBitmap = copy;

        activity.drawView.invalidate();

        // Both buttons are disabled because resetHistory has just emptied the history.
        activity.undoButton.setEnabled(false);
        activity.redoButton.setEnabled(false);
        activity.hasChanges = false;
    }
}
