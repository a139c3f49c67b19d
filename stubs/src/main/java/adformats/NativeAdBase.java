// Stand-in for the ad SDK's native ad base type: only the image type that native ads list.
package adformats;

public abstract class NativeAdBase {
    public abstract static class NativeAdImage {
    }
}
