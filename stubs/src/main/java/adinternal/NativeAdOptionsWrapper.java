// Stand-in for the ad SDK's wrapper of native ad options.
package adinternal;

import adformats.NativeAdOptions;

public class NativeAdOptionsWrapper {
    public NativeAdOptionsWrapper(NativeAdOptions options) {
    }
}
