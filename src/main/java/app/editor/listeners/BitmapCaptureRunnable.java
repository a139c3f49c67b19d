/*
 * Reads the effect view's pixels through the GL context that is current on the calling thread. It
 * then posts the bitmap to the UI thread through BitmapUpdateRunnable.
 */
package app.editor.listeners;

import android.graphics.Bitmap;

import zalledex.girls.photo.editor.Activity.EffectActivity;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class BitmapCaptureRunnable implements Runnable {
    public final EffectActivity activity;

    public BitmapCaptureRunnable(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads the EGL context current on this thread, so run must execute on the thread that
        // owns the effect view's GL context.
        GL10 gl10 = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
        // Captures the whole view, from the origin to its current width and height.
        Bitmap bitmap = activity.createBitmapFromGL(0, 0, activity.effectView.getWidth(), activity.effectView.getHeight(), gl10);
        activity.runOnUiThread(new BitmapUpdateRunnable(this, bitmap));
    }
}
