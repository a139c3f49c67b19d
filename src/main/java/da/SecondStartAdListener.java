/*
 * Ad callback for Secondstart_activity that calls its static loadInterstitial with the held
 * activity whenever an ad closes; open and leave-application events do nothing.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Secondstart_activity;

public class SecondStartAdListener extends ActionCallback {
    public final Secondstart_activity activity;

    public SecondStartAdListener(Secondstart_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Secondstart_activity.loadInterstitial(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}
}
