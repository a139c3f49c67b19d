/*
 * Flood-fills editBitmap from the activity's last touch point, passing the touched pixel's current
 * colour and 0. If the fill set hasChanges, it saves an undo step and refreshes the image and
 * buttons. After 100 ms it hides the progress view, shows the mode layout in auto mode, re-enables
 * saving and lets the window accept touches again.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import zalledex.girls.photo.editor.Activity.EraseNewActivity;

public class EraseRunnable implements Runnable {
    public final EraseNewActivity activity;

    public EraseRunnable(EraseNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Any pending bitmap update is applied before the touched pixel is read below.
        if (activity.isUpdateNeeded) {
            activity.updateBitmap();
        }

        Bitmap bitmap = activity.editBitmap;
        Point point = new Point(activity.touchX, activity.touchY);
        // getPixel throws IllegalArgumentException unless touchX is in 0..width-1 and touchY is in
        // 0..height-1 of editBitmap.
        EraseNewActivity.floodFill(activity, bitmap, point, activity.editBitmap.getPixel(activity.touchX, activity.touchY), 0);

        if (activity.hasChanges) {

            EraseNewActivity.saveUndo(activity);
            activity.invalidateImage();

            activity.undoButton.setEnabled(true);
            // A new edit enables undo and discards any redo path.
            activity.redoButton.setEnabled(false);
        }
        // new Handler() binds to the calling thread's Looper, so this runnable must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new DelayedUiRunnable(), 100);


    }

    class DelayedUiRunnable implements Runnable {
        public DelayedUiRunnable() {
        }

        @Override
        public void run() {
            // Reverses the busy state: progress hidden, controls and touch input restored.
            EraseNewActivity.getProgressView(activity).setVisibility(View.INVISIBLE);

            if (activity.currentMode == EraseNewActivity.MODE_AUTO) {
                activity.modeLayout.setVisibility(View.VISIBLE);
            }
            activity.saveButton.setEnabled(true);
            // FLAG_NOT_TOUCHABLE is set while the fill runs
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

}
