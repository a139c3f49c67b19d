package app.editor.listeners;

import adevents.ActionCallback;
import zalledex.girls.photo.editor.Activity.BackgroundActivity;

/**
 * Forwards callback events to the background activity.
 */
public class BackgroundEventAdapter extends ActionCallback {
    public final BackgroundActivity activity;

    public BackgroundEventAdapter(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the interstitial once the ad is closed; open and failure events need no handling.
     */
    @Override
    public void onAdClosed() {
        BackgroundActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdOpened() {
        // nothing to do
    }

    @Override
    public void onAdFailedToLoad(int code) {
        // nothing to do
    }

}
