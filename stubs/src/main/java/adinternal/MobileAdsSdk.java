// Stand-in for the ad SDK's entry point that makes native ad loader builders.
package adinternal;

import android.content.Context;

public class MobileAdsSdk {
    public static final MobileAdsSdk instance = new MobileAdsSdk();
    public final ClientFactory clientFactory = new ClientFactory();

    public static class ClientFactory {
        public AdLoaderBuilder createAdLoaderBuilder(Context context, String adUnitId, DefaultAdCallback callback) {
            return new AdLoaderBuilder();
        }
    }
}
