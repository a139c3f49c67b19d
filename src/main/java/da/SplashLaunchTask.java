/*
 * Runnable that leaves the splash screen: it starts MainActivity, asks SpleshActivity to show its
 * interstitial if one has loaded, and finishes the splash so back navigation does not return to
 * it.
 */
package da;

import android.content.Intent;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;
import zalledex.girls.photo.editor.Splash_Exit.Splesh.SpleshActivity;

public class SplashLaunchTask implements Runnable {
    public final SpleshActivity activity;

    public SplashLaunchTask(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        SpleshActivity.showInterstitialIfLoaded(activity);
        activity.finish();
    }
}
