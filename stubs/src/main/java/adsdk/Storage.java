// Stand-in for the ad SDK's internal Storage that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Storage {
}
