// Stand-in for the ad SDK's native ad loader: loadAd requests nothing, so no native ad ever arrives.
package ads;

import android.content.Context;

import adinternal.AdLoaderBuilder;

public class AdLoader {
    public AdLoader(Context context, AdLoaderBuilder.Loader loader) {
    }

    public void loadAd(AdRequest request) {
    }
}
