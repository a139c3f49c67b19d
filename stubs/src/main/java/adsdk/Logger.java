// Stand-in for the ad SDK's internal Logger that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Logger {
}
