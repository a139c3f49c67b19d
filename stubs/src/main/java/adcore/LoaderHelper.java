// Stand-in for the ad SDK's internal LoaderHelper that app.ads.ServiceLocator builds: it holds nothing.
package adcore;

public class LoaderHelper {
}
