// Stand-in for the ad SDK's list of settings, only the two that app.ads reads.
package adsdk;

public final class Flags {
    public static final Flag<String> placementKey = new Flag<>("placement_key", "csa_placement");
    public static final Flag<Long> loadTimeoutMillis = new Flag<>("load_timeout_millis", 1000L);
}
