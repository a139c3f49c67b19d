// Stand-in for the ad SDK's loaded native content ad and its "ad loaded" listener (never called here).
package adformats;

public abstract class NativeAdLoader extends NativeAdBase {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract CharSequence getAdvertiser();

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdLoader ad);
    }
}
