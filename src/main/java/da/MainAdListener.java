/*
 * Ad callback for MainActivity that calls loadInterstitial on the held activity whenever an ad
 * closes; open and leave-application events do nothing.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;

public class MainAdListener extends ActionCallback {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}
}
