// Stand-in for the ad SDK's network helper for API 19 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class AttLibHelperV19 extends NetworkHelper {
}
