// Stand-in for the ad SDK's wrapper of a native content ad listener.
package adinternal;

import adformats.NativeAdLoader;

public class ContentAdListenerWrapper {
    public ContentAdListenerWrapper(NativeAdLoader.NativeAdLoadedListener listener) {
    }
}
