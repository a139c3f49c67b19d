// Stand-in for the ad SDK's video options of a native ad: it carries nothing.
package ads;

public class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
