// Stand-in for the ad SDK's image loader type that app.ads.ServiceLocator holds.
package adutil;

public interface ImageLoader {
}
