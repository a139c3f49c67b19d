// Stand-in for the ad SDK's internal TaskRunner that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class TaskRunner {
}
