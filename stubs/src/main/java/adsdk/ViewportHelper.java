// Stand-in for the ad SDK's internal ViewportHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class ViewportHelper {
}
