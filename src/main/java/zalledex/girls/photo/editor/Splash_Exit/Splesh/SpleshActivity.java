package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import Qa.d_2;
import Qa.i_2;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager.LayoutParams;

import zalledex.girls.photo.editor.R;

import c.m_2;

import com.facebook.ads.internal.settings.AdInternalSettings;

import da.SplashActivityAdListener;
import da.SplashLaunchTask;

/**
 * Splash screen that starts loading an interstitial, then hands off to SplashLaunchTask after a
 * fixed delay.
 */
public class SpleshActivity extends m_2 {

    public i_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        AdInternalSettings.addTestDevice(getResources().getString(R.string.facebook_intrestial_test_id));
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.interstitialAd = new i_2(this);
        this.interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.a(new SplashActivityAdListener(this));
        loadInterstitial(this);
        // 6000 ms is 6 s. The interstitial load starts before this timer, so it has up to that
        // long before SplashLaunchTask runs.
        new Handler().postDelayed(new SplashLaunchTask(this), 6000);
    }

    public static void loadInterstitial(SpleshActivity activity) {
        i_2 ad = activity.interstitialAd;
        d_2 request = new d_2.a_2().a();
        ad.a.a(request.a);
    }

    /**
     * Does nothing unless interstitialAd is non-null and a() returns true.
     */
    public static void showInterstitialIfLoaded(SpleshActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.a.c();
        }
    }
}
