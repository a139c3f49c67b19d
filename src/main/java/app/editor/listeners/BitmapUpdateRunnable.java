/*
 * On the UI thread, stores the captured bitmap in the shared BitmapCache. It then logs the height
 * of EffectActivity's static capturedBitmap when one is set.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.util.Log;

import zalledex.girls.photo.editor.Activity.EffectActivity;
import app.image.BitmapCache;
import util.PathUtil;

public class BitmapUpdateRunnable implements Runnable {
    public final Bitmap bitmap;

    /**
     * Only the bitmap is kept; the capture runnable argument is not stored.
     */
    public BitmapUpdateRunnable(BitmapCaptureRunnable captureRunnable, Bitmap bitmap) {
        this.bitmap = bitmap;

    }

    @Override
    public void run() {
        BitmapCache.getInstance().bitmap = bitmap;

        if (EffectActivity.capturedBitmap != null) {
            // Logs the static capturedBitmap, which is a separate field from the bitmap just
            // cached.
            Log.e("#DEBUG", PathUtil.startBuilder("   getHeight:  ").append(EffectActivity.capturedBitmap.getHeight()).toString());
        }
    }
}
