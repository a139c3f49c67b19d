// Stand-in for the ad SDK's internal AdConfig that app.ads.ServiceLocator builds: it holds nothing.
package adcore;

public class AdConfig {
}
