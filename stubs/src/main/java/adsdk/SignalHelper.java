// Stand-in for the ad SDK's internal SignalHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class SignalHelper {
}
