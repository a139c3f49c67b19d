// Stand-in for the ad SDK's internal EventHelper that app.ads.ServiceLocator builds: it holds nothing.
package adsdk;

public class EventHelper {
}
