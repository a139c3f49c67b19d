// Stand-in for the ad SDK's internal Scheduler that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class Scheduler {
}
