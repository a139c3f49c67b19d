// Stand-in for the ad SDK's internal Formatter that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Formatter {
}
