// Stand-in for the ad SDK's network helper for API 28 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class PieNetworkHelper extends NetworkHelper {
}
