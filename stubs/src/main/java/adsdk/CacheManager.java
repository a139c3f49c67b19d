// Stand-in for the ad SDK's internal CacheManager that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class CacheManager {
}
