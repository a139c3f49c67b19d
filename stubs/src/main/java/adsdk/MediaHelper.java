// Stand-in for the ad SDK's internal MediaHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class MediaHelper {
}
