/*
 * Ad callback for the start screen: closing an ad triggers StartActivity.loadAd, while open and
 * failed-load events do nothing.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.StartActivity;
import adevents.ActionCallback;

public class StartActivityCallback extends ActionCallback {
    public final StartActivity activity;

    public StartActivityCallback(StartActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() { StartActivity.loadAd(this.activity); }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdFailedToLoad(int code) {}
}
