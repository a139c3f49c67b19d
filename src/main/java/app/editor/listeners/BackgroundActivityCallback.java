/*
 * Ad callback for the background screen: when an ad is closed it calls
 * With_BackgroundActivity.loadInterstitialAd for the held activity, and it ignores open and
 * load-failure events.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.With_BackgroundActivity;
import adevents.ActionCallback;

public class BackgroundActivityCallback extends ActionCallback {
    public final With_BackgroundActivity activity;

    public BackgroundActivityCallback(With_BackgroundActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() { With_BackgroundActivity.loadInterstitialAd(this.activity); }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
