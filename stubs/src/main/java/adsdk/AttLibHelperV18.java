// Stand-in for the ad SDK's network helper for API 18 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class AttLibHelperV18 extends NetworkHelper {
}
