/*
 * Menu screen with five image buttons: start the editor, more apps, rate, share, and a web page.
 * It also carries an interstitial and a native content ad. onCreate wires the buttons, loads the
 * interstitial, clears the static loadedItems list and requests native ads. loadNativeAd builds a
 * loader through MobileAdsSdk's client factory with content-ad and failure listeners. showNativeAd
 * is the static entry that fills a NativeContentAdView from a loaded ad. The rate and web buttons
 * read URLs from static AppConstants fields, which MainActivity.parseSplashJson may have replaced
 * from the splash JSON.
 */
package zalledex.girls.photo.editor.Splash_Exit.Splesh;

import ads.AdLoader;
import ads.AdManager;
import ads.AdRequest;
import ads.VideoOptions;

import adformats.NativeAdBase;
import adformats.NativeAdLoader;
import adformats.NativeAdOptions;

import adlog.AdLogger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zalledex.girls.photo.editor.Activity.AdUtils;
import zalledex.girls.photo.editor.Activity.StartActivity;
import zalledex.girls.photo.editor.R;

import base.BaseActivity;
import base.FontLoader;

import com.google.android.gms.ads.formats.NativeContentAdView;

import da.AppConstants;
import da.SecondStartNativeAdListener;
import da.SecondStartAdFailListener;
import da.SecondStartAdListener;

import data.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.ContentAdListenerWrapper;
import adinternal.DefaultAdCallback;
import adinternal.MobileAdsSdk;
import adinternal.NativeAdImageData;
import adinternal.NativeAdOptionsWrapper;
import adinternal.NativeContentAdData;

public class Secondstart_activity extends BaseActivity implements View.OnClickListener {

    public ImageView startButton;
    public ImageView moreAppsButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView webButton;

    /**
     * Made visible only when onCreate finds no network, and set invisible but still laid out when
     * online.
     */
    public LinearLayout adContainer;

    public AdManager interstitialAd;
    /**
     * Static list that onCreate empties on every creation of this screen.
     */
    public static ArrayList<String> loadedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        this.startButton = (ImageView) findViewById(R.id.start);
        this.startButton.setOnClickListener(this);
        this.moreAppsButton = (ImageView) findViewById(R.id.more_apps);
        this.moreAppsButton.setOnClickListener(this);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.rateButton.setOnClickListener(this);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.shareButton.setOnClickListener(this);
        this.webButton = (ImageView) findViewById(R.id.btnWeb);
        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        this.webButton.setOnClickListener(this);
        this.interstitialAd = new AdManager(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.setAdListener(new SecondStartAdListener(this));
        // The AdManager and its ad unit id are set before this call, because loadInterstitial
        // reads interstitialAd.delegate.
        loadInterstitial(this);
        loadedItems.clear();
        PreferenceStore.getInstance(this);
        loadNativeAd();
        this.adContainer = (LinearLayout) findViewById(R.id.ban_lin_layLatout);
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.INVISIBLE);
            loadNativeAd();
        } else {
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadNativeAd() {
        String adUnitId = getString(R.string.ad_mob_native);
        FontLoader.checkNotNull(this, "context cannot be null");
        // The builder comes from the SDK's client factory for this context and the native ad unit
        // id.
        AdLoaderBuilder builder = MobileAdsSdk.instance.clientFactory.createAdLoaderBuilder(this, adUnitId, new DefaultAdCallback());
        SecondStartNativeAdListener contentAdListener = new SecondStartNativeAdListener(this);

        try {
            // Each builder call below may throw RemoteException. Each is caught and logged on its
            // own, so a failure in one step does not skip the later steps.
            builder.setContentAdListener(new ContentAdListenerWrapper(contentAdListener));

        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to add content ad listener", e);
        }

        // Video options come from a default builder and are the only setting placed in the native
        // ad options.
        VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder(), null);
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions options = optionsBuilder.build();

        try {
            builder.setNativeAdOptions(new NativeAdOptionsWrapper(options));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to specify native ad options", e);
        }
        SecondStartAdFailListener adListener = new SecondStartAdFailListener(this);
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, builder.buildLoader());
        } catch (RemoteException e) {
            AdLogger.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // Requests an ad with an empty default request. Results come back through the content-ad
        // and ad listeners set above.
        adLoader.loadAd(new AdRequest.AdRequestBuilder().build());
    }

    public final void populateNativeAdView(NativeAdLoader nativeAd, NativeContentAdView adView) {
        // The six asset views are registered by id first, because the getters used below return
        // these registered views. The headline, body, call-to-action and advertiser views are cast
        // to TextView, so the layout must use TextViews for those ids.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // A runtime cast: a NativeAdLoader that is not a NativeContentAdData throws
        // ClassCastException here.
        NativeContentAdData nativeContentAd = (NativeContentAdData) nativeAd;
        List<NativeAdBase.NativeAdImage> images = nativeContentAd.images;
        // Only the first image is shown. With no images, the image view keeps whatever drawable it
        // already had.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((NativeAdImageData) images.get(0)).drawable);
        }
        NativeAdImageData logoImage = nativeContentAd.logo;
        // INVISIBLE hides the logo but keeps its space, so the layout does not shift between ads
        // with and without a logo.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.drawable);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public static void showNativeAd(Secondstart_activity activity, NativeAdLoader nativeAd, NativeContentAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    public static void loadInterstitial(Secondstart_activity activity) {
        AdManager ad = activity.interstitialAd;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        // Same pattern as onCreate's load: empty default request params are passed straight to the
        // delegate.
        ad.delegate.loadAd(request.params);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays in the back stack while MainActivity is
        // started again.
        AdUtils.showAd();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnWeb:
                // The web page opens only when a network is available; otherwise a short toast is
                // shown.
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                    return;
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.more_apps:
                openPlayStore();
                return;
            case R.id.rate:
                if (isNetworkAvailable()) {
                    // developerUrl may hold the "ac_link" value from the splash JSON. With no app
                    // to handle the VIEW intent, a long toast is shown.
                    Uri uri = Uri.parse(AppConstants.developerUrl);
                    Intent rateIntent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        startActivity(rateIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.share:
                // Below API 23 the permission is granted at install, so sharing runs at once.
                // Otherwise a missing READ permission is requested with code 100, and nothing is
                // shared on this tap.
                if (Build.VERSION.SDK_INT < 23 || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                    return;
                } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    return;
                } else {
                    return;
                }
            case R.id.start:
                // Navigation happens first and always. The interstitial step runs only when
                // interstitialAd is non-null and isLoaded() returns true.
                startActivity(new Intent(this, StartActivity.class));
                if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.interstitialAd.delegate.show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void openPlayStore() {
        Uri uri = Uri.parse(AppConstants.playStoreUrl);
        Intent playStoreIntent = new Intent("android.intent.action.VIEW", uri);
        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, with any existing
        // task for it cleared.
        playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareImage() {
        // Share text is the app title, " Created By :", then the store URL, with no space after
        // the colon.
        String title = AppConstants.appTitle + " Created By :" + AppConstants.playStoreUrl;
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", title);
        // Each share decodes R.drawable.eve and inserts it as a new MediaStore image. The content
        // URI string that comes back is attached as the stream.
        shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.eve), null, null)));
        startActivity(Intent.createChooser(shareIntent, "share Image using"));
    }
}
