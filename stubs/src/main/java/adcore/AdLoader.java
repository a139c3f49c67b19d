// Stand-in for the ad SDK's internal AdLoader that app.ads.ServiceLocator builds: it holds nothing.
package adcore;

public class AdLoader {
}
