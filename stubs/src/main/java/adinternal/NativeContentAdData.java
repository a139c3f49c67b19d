// Stand-in for the ad SDK's native content ad with its images and logo; no instance is ever made here.
package adinternal;

import java.util.List;

import adformats.NativeAdBase;
import adformats.NativeAdLoader;

public abstract class NativeContentAdData extends NativeAdLoader {
    public List<NativeAdBase.NativeAdImage> images;
    public NativeAdImageData logo;
}
