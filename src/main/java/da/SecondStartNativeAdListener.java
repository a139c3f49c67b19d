/*
 * Shows a loaded native ad in Secondstart_activity: a new view is inflated from ad_content without
 * a parent, showNativeAd binds the ad into it, and the view then replaces whatever
 * fl_adplaceholder held.
 */
package da;

import android.widget.FrameLayout;

import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Splash_Exit.Splesh.Secondstart_activity;

import com.google.android.gms.ads.formats.NativeContentAdView;

import adformats.NativeAdLoader;

public class SecondStartNativeAdListener implements NativeAdLoader.NativeAdLoadedListener {
    public final Secondstart_activity activity;

    public SecondStartNativeAdListener(Secondstart_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdLoader ad) {
        FrameLayout container = activity.findViewById(R.id.fl_adplaceholder);
        NativeContentAdView adView =
                (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        Secondstart_activity.showNativeAd(activity, ad, adView);
        // Removing the old children first keeps a single ad view in the frame when ads load again.
        container.removeAllViews();
        container.addView(adView);
    }
}
