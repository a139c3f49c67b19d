/*
 * Ad callback for BackActivity that calls requestInterstitialAd on the held activity each time an
 * ad closes; open and leave-application events do nothing.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.BackActivity;

public class BackAdListener extends ActionCallback {
    public final BackActivity activity;

    public BackAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        BackActivity.requestInterstitialAd(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}
}
