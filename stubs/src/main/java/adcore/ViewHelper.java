// Stand-in for the ad SDK's internal ViewHelper that app.ads.ServiceLocator builds: it holds nothing.
package adcore;

public class ViewHelper {
}
