// Stand-in for the ad SDK's default image loader: one shared instance, loading nothing.
package adutil;

public class DefaultImageLoader implements ImageLoader {
    public static final DefaultImageLoader instance = new DefaultImageLoader();
}
