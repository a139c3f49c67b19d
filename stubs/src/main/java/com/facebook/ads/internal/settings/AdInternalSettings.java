// Stand-in for the Facebook audience network SDK's settings: adding a test device does nothing.
package com.facebook.ads.internal.settings;

public final class AdInternalSettings {
    private AdInternalSettings() {
    }

    /**
     * Unlike the Facebook SDK, the hash is not recorded.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
