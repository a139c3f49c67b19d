// Stand-in for the ad SDK's internal SessionHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class SessionHelper {
}
