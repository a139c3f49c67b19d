/*
 * Splash screen. It adds a test device id to the Facebook audience network settings, starts
 * loading an interstitial, then posts SplashLaunchTask to run 6000 ms later.
 * showInterstitialIfLoaded is the static hook that shows the ad once it has loaded, and it does
 * nothing otherwise.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import ads.AdManager;
import ads.AdRequest;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;

import zalledex.girls.photo.editor.R;

import base.BaseActivity;

import com.facebook.ads.internal.settings.AdInternalSettings;

import da.SplashActivityAdListener;
import da.SplashLaunchTask;

public class SpleshActivity extends BaseActivity {

    public AdManager interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        AdInternalSettings.addTestDevice(getResources().getString(R.string.facebook_intrestial_test_id));
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.interstitialAd = new AdManager(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.setAdListener(new SplashActivityAdListener(this));
        loadInterstitial(this);
        // The Handler is created on the main thread in onCreate, so SplashLaunchTask runs on that
        // thread after 6000 ms.
        new Handler().postDelayed(new SplashLaunchTask(this), 6000);
    }

    public static void loadInterstitial(SpleshActivity activity) {
        AdManager ad = activity.interstitialAd;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        // The AdManager, its unit id and its listener are all set in onCreate before this load is
        // started.
        ad.delegate.loadAd(request.params);
    }

    /**
     * Does nothing unless interstitialAd is non-null and isLoaded() returns true.
     */
    public static void showInterstitialIfLoaded(SpleshActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.delegate.show();
        }
    }
}
