// Stand-in for the ad SDK's internal PathHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class PathHelper {
}
