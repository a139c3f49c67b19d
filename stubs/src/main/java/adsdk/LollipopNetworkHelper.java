// Stand-in for the ad SDK's network helper for API 21 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class LollipopNetworkHelper extends NetworkHelper {
}
