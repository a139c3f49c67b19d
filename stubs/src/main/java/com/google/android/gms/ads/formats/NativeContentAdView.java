// Stand-in for the ad SDK's native content ad view: a FrameLayout that keeps its asset views and its ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import adformats.NativeAdLoader;

public class NativeContentAdView extends FrameLayout {
    private View headline, image, body, callToAction, logo, advertiser;
    private NativeAdLoader nativeAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headline = v; }

    public View getHeadlineView() { return headline; }

    public void setImageView(View v) { image = v; }

    public View getImageView() { return image; }

    public void setBodyView(View v) { body = v; }

    public View getBodyView() { return body; }

    public void setCallToActionView(View v) { callToAction = v; }

    public View getCallToActionView() { return callToAction; }

    public void setLogoView(View v) { logo = v; }

    public View getLogoView() { return logo; }

    public void setAdvertiserView(View v) { advertiser = v; }

    public View getAdvertiserView() { return advertiser; }

    /**
     * The Google Mobile Ads view registers its ad for impression and click tracking, but this stub
     * only stores it.
     */
    public void setNativeAd(NativeAdLoader ad) { nativeAd = ad; }
}
