/*
 * Ad callback for the share screen: closing an ad calls ShareNewActivity.loadAd for the held
 * activity, while open and load-failure events are ignored.
 */
package app.editor.listeners;

import zalledex.girls.photo.editor.Activity.ShareNewActivity;
import adevents.ActionCallback;

public class ShareNewActivityCallback extends ActionCallback {
    public final ShareNewActivity activity;

    public ShareNewActivityCallback(ShareNewActivity activity) { this.activity = activity; }

    @Override
    public void onAdClosed() { ShareNewActivity.loadAd(this.activity); }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdFailedToLoad(int code) {}
}
