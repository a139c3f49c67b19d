/*
 * Each run turns off drawing-cache use on the activity's canvas, which must already be set when
 * this runs.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;

/**
 * Runnable that disables the canvas drawing cache.
 */
public final class DrawingCacheDisabler implements Runnable {
    public final BackgroundActivity activity;

    public DrawingCacheDisabler(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.canvas.setDrawingCacheEnabled(false);
    }
}
