/*
 * Exit screen with three buttons and a native content ad. onCreate gives each button its own
 * listener object, then builds an ad loader through the mobile-ads client factory. The loader gets
 * a content-ad listener, native options with default video options and a failure listener, and one
 * ad is then requested. bindNativeAd fills a NativeContentAdView from a loaded ad, and
 * bindNativeAdOf reaches it statically. The ad container is shown only if a network was connected
 * or connecting when the screen was created. The back key does nothing on this screen.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import ads.AdLoader;
import ads.AdRequest;
import ads.VideoOptions;

import adformats.NativeAdBase;
import adformats.NativeAdLoader;
import adformats.NativeAdOptions;

import zalledex.girls.photo.editor.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.FontLoader;
import base.BaseActivity;

import com.google.android.gms.ads.formats.NativeContentAdView;

import da.ExitFinishListener;
import da.ExitCancelListener;
import da.ExitToMainListener;
import da.ExitNativeAdListener;
import da.ExitAdFailListener;

import adlog.AdLogger;

import java.util.List;

import adinternal.AdLoaderBuilder;
import adinternal.ContentAdListenerWrapper;
import adinternal.DefaultAdCallback;
import adinternal.MobileAdsSdk;
import adinternal.NativeAdImageData;
import adinternal.NativeAdOptionsWrapper;
import adinternal.NativeContentAdData;
import adinternal.AdListenerWrapper;

public class Exit_Activity extends BaseActivity {

    public Button btnExit, btnRate, btnMoreApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new ExitFinishListener(this));

        btnRate = (Button) findViewById(R.id.btnRateUs);
        btnRate.setOnClickListener(new ExitCancelListener(this));

        btnMoreApps = (Button) findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(new ExitToMainListener(this));

        String adUnitId = getString(R.string.native_home_ads);
        FontLoader.checkNotNull(this, "context cannot be null");
        AdLoaderBuilder loaderBuilder = MobileAdsSdk.instance.clientFactory
                .createAdLoaderBuilder(this, adUnitId, new DefaultAdCallback());
        ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(this);
        try {
            loaderBuilder.setContentAdListener(new ContentAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to add content ad listener", e);
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // Default video options are placed directly in the builder's field before build.
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new NativeAdOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to specify native ad options", e);
        }
        ExitAdFailListener adListener = new ExitAdFailListener(this);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, loaderBuilder.buildLoader());
        } catch (RemoteException e) {
            AdLogger.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.loadAd(new AdRequest.AdRequestBuilder().build());

        boolean connected;
        // Connectivity is checked only once, at creation. Later connectivity changes do not update
        // the container's visibility.
        if (isNetworkAvailable())
            connected = true;
        else
            connected = false;
        LinearLayout linearAds = (LinearLayout) findViewById(R.id.linear_exit_ad);
        if (connected)
            linearAds.setVisibility(View.VISIBLE);
        else
            linearAds.setVisibility(View.GONE);
    }

    /**
     * The empty override swallows the back key, so the user can leave only through the buttons.
     */
    @Override
    public void onBackPressed() {
    }

    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same test as in BackActivity: a connected or connecting network counts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Subviews are registered on adView first, because the getters used below return only
     * registered views. Text fields are then filled from the ad. The casts assume the layout holds
     * TextViews and ImageViews and that the ad object is a NativeContentAdData.
     */
    public final void bindNativeAd(NativeAdLoader nativeContentAd,
                              NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());


        NativeContentAdData contentNativeAd = (NativeContentAdData) nativeContentAd;
        List<NativeAdBase.NativeAdImage> images = contentNativeAd.images;

        // Only the first image is used. An empty list leaves the image view as the layout defines
        // it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((NativeAdImageData) images.get(0)).drawable);

        }

        // Some fields may be null, so it's important to check them before accessing their views.
        // You can hide the view if one of them is null.

        NativeAdImageData logoImage = contentNativeAd.logo;
        // INVISIBLE keeps the logo's space, unlike GONE, so the layout does not shift when an ad
        // has no logo.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.drawable);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Static entry point that takes the activity explicitly and forwards to bindNativeAd.
     */
    public static void bindNativeAdOf(Exit_Activity activity, NativeAdLoader nativeContentAd,
                                NativeContentAdView adView) {
        activity.bindNativeAd(nativeContentAd, adView);
    }
}
