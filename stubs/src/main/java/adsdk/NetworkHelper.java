// Stand-in for the ad SDK's internal NetworkHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class NetworkHelper {
}
