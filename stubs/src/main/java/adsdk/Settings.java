// Stand-in for the ad SDK's internal Settings that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Settings {
}
