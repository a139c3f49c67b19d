// Stand-in for the ad SDK's network helper for API 26 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class OreoNetworkHelper extends NetworkHelper {
}
