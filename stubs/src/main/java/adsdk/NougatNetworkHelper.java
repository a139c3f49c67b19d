// Stand-in for the ad SDK's network helper for API 24 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class NougatNetworkHelper extends NetworkHelper {
}
