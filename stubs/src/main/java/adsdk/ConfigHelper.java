// Stand-in for the ad SDK's internal ConfigHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class ConfigHelper {
}
