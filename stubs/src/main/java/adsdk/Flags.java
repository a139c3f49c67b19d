// Stand-in for the ad SDK's list of settings, only the two that app.ads reads.
package adsdk;

public final class Flags {
    public static final Flag<String> placementKey = new Flag<>("csa_placement");
    public static final Flag<Long> loadTimeoutMillis = new Flag<>(1000L);
}
