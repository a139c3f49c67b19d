// Stand-in for the ad SDK's network helper for API 17 and up, picked by app.ads.ServiceLocator.
package adsdk;

public class JellyBeanMR1NetworkHelper extends NetworkHelper {
}
