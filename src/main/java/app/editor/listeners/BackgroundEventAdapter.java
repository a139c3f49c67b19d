package app.editor.listeners;

import callbacks.EventCallback;
import zalledex.girls.photo.editor.Activity.BackgroundActivity;

/**
 * Forwards callback events to the background activity.
 */
public class BackgroundEventAdapter extends EventCallback {
    public final BackgroundActivity activity;

    public BackgroundEventAdapter(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls showAd once the event finishes; start and stop events need no handling.
     */
    @Override
    public void onFinished() {
        BackgroundActivity.showAd(activity);
    }

    @Override
    public void onStarted() {
        // nothing to do
    }

    @Override
    public void onStopped() {
        // nothing to do
    }

}
