/*
 * Handles completion of a PixelCopy request. On success it publishes EffectActivity.capturedBitmap
 * into the shared BitmapCache. In every case it then stops the HandlerThread the callback was
 * delivered on.
 */
package app.editor.listeners;

import android.os.HandlerThread;
import android.view.PixelCopy;
import android.widget.Toast;

import zalledex.girls.photo.editor.Activity.EffectActivity;
import app.image.BitmapCache;

public class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final EffectActivity activity;
    public final HandlerThread thread;

    public PixelCopyListener(EffectActivity activity, HandlerThread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        // Any other code is shown in a long toast.
        if (result == PixelCopy.SUCCESS) {
            // Caches the static capturedBitmap, which the copy filled, rather than a bitmap passed
            // to this listener.
            BitmapCache.getInstance().bitmap = EffectActivity.capturedBitmap;
        } else {
            Toast.makeText(activity, "Failed to copyPixels: " + result, Toast.LENGTH_LONG).show();
        }
        // quitSafely lets messages already queued run before the looper stops, so the thread
        // cannot be reused for a later copy.
        thread.quitSafely();
    }
}
