// Stand-in for the ad SDK's process-wide client, only its settings store.
package adsdk;

public class AdClient {
    public static final AdClient instance = new AdClient();
    public final FlagStore flagStore = new FlagStore();
}
