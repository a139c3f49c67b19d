/*
 * Shows a loaded native ad in Exit_Activity: a fresh view is inflated from ad_content, filled with
 * the ad's content by bindNativeAdOf, and then made the only child of fl_adplaceholder.
 */
package da;

import android.widget.FrameLayout;

import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Splash_Exit.Splesh.Exit_Activity;

import com.google.android.gms.ads.formats.NativeContentAdView;

import adformats.NativeAdLoader;

public class ExitNativeAdListener implements NativeAdLoader.NativeAdLoadedListener {
    public final Exit_Activity activity;

    public ExitNativeAdListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAdLoader ad) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        NativeContentAdView contentAdView =
                (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        Exit_Activity.bindNativeAdOf(activity, ad, contentAdView);
        // Clearing the frame first keeps a single ad view in it when more than one ad loads.
        frameLayout.removeAllViews();
        frameLayout.addView(contentAdView);
    }
}
