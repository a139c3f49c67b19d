// Stand-in for the ad SDK's native ad image: a drawable.
package adinternal;

import android.graphics.drawable.Drawable;

import adformats.NativeAdBase;

public class NativeAdImageData extends NativeAdBase.NativeAdImage {
    public Drawable drawable;
}
