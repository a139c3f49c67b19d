/*
 * Ad callback for SpleshActivity that calls its static loadInterstitial with the held activity
 * each time an ad closes; open and leave-application events are ignored.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.SpleshActivity;

public class SplashActivityAdListener extends ActionCallback {
    public final SpleshActivity activity;

    public SplashActivityAdListener(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SpleshActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}
}
