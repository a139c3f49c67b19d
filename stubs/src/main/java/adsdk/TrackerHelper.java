// Stand-in for the ad SDK's internal TrackerHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class TrackerHelper {
}
