// Stand-in for the ad SDK's ad request data: the target page URL and the per-network extras.
package adsdk;

import android.os.Bundle;

public class AdRequestParcel {
    public final Target target = new Target();
    public Bundle networkExtras;

    public static class Target {
        public String url;
    }
}
