/*
 * Shows the finished image and shares it: onCreate loads the preview from the global
 * AppConstants.imagePath, sends the navigation and share buttons to onClick and starts loading an
 * interstitial ad. onClick either navigates (back, home, the creations list) or builds an
 * ACTION_SEND intent with an image stream and promo text, aimed at one app's package or at the
 * system chooser. The stream is a file URI below API 24 and otherwise a FileProvider content URI
 * built from the imageFile field, so that field must be set in onCreate before any click.
 */
package zalledex.girls.photo.editor.Activity;

import ads.AdManager;
import ads.AdRequest;

import app.editor.listeners.SharePreviewClickListener;
import app.editor.listeners.ShareNewActivityCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import base.BaseActivity;

import da.AppConstants;

import zalledex.girls.photo.editor.R;

import java.io.File;

public class ShareNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate; the creations button and loadAd both use it, and the button shows the
     * ad only once isLoaded is true.
     */
    public AdManager adManager;
    public ImageView facebookButton;
    /**
     * Captured from imagePath at the end of onCreate; every FileProvider URI is built from this
     * File, so a later change to imagePath reaches only the pre-24 branch.
     */
    public File imageFile;
    public ImageView myCreationButton;
    public TextView pathText;
    public ImageView previewImage;
    public Intent shareIntent;
    public ImageView twitterButton;
    public ImageView instagramButton;
    public ImageView whatsappButton;
    public ImageView hikeButton;
    public ImageView shareMoreButton;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.backButton = findViewById(R.id.share_back);
        this.backButton.setOnClickListener(this);
        this.myCreationButton = findViewById(R.id.share_my_creation);
        this.myCreationButton.setOnClickListener(this);
        this.previewImage = findViewById(R.id.share_preview);
        // The preview and path label read imagePath once here, while each share reads it
        // again on click.
        this.previewImage.setImageURI(Uri.parse(AppConstants.imagePath));
        // The preview's clicks go to its own listener, not to onClick, so its id has no case in
        // the switch.
        this.previewImage.setOnClickListener(new SharePreviewClickListener(this));
        this.pathText = findViewById(R.id.share_path);
        // Selecting the label is what lets a marquee TextView scroll, so a long path can run
        // across it.
        this.pathText.setSelected(true);
        this.pathText.setText(AppConstants.imagePath);
        this.whatsappButton = findViewById(R.id.share_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.share_facebook);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.share_instagram);
        this.instagramButton.setOnClickListener(this);
        this.hikeButton = findViewById(R.id.share_hike);
        this.hikeButton.setOnClickListener(this);
        this.shareMoreButton = findViewById(R.id.share_more);
        this.shareMoreButton.setOnClickListener(this);
        this.twitterButton = findViewById(R.id.share_twitter);
        this.twitterButton.setOnClickListener(this);
        findViewById(R.id.share_home).setOnClickListener(this);
        // Loading starts at once so the ad may be ready by the time the creations button is
        // pressed; ShareNewActivityCallback receives this manager's ad events.
        this.adManager = new AdManager(this);
        AdManager adManager = this.adManager;
        adManager.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adManager.setAdListener(new ShareNewActivityCallback(this));
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        this.adManager.delegate.loadAd(request.params);
        this.imageFile = new File(AppConstants.imagePath);
    }

    @Override
    public void onClick(View view) {
        // Rebuilt on every click before the id is checked, using imagePath as it is at that
        // moment; the app cases below build their own intent instead.
        this.shareIntent = new Intent("android.intent.action.SEND");
        this.shareIntent.setType("image/*");
        this.shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
        this.shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppConstants.imagePath)));
        switch (view.getId()) {
            // Back opens BackgroundActivity and finishes, so this screen is not kept beneath it.
            case R.id.share_back:
                startActivity(new Intent(getApplicationContext(), BackgroundActivity.class));
                finish();
                return;
            case R.id.share_my_creation:
                Intent myCreationIntent = new Intent(this, MyCreationActivity.class);
                // Clearing the task removes this activity too, so no finish call is needed; the
                // ad, if loaded, is shown after the navigation has been started.
                myCreationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myCreationIntent);
                if (this.adManager != null && this.adManager.isLoaded()) {
                    this.adManager.delegate.show();
                    return;
                }
                return;
            case R.id.share_home:
                // Home opens StartActivity without task flags and finishes this screen; activities
                // already in the task remain below.
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
                finish();
                return;
            case R.id.share_hike:
                // packageName, photoURI and shareIntent declared in this case stay in scope for
                // the later cases, since the switch body is one block; each later case reassigns
                // them before use, and this local shareIntent hides the field of the same name.
                String packageName = "com.bsb.hike";

                // Content URIs from the FileProvider are needed from API 24 on
                Uri photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
                // Example: on API 23 the stream is a file URI from imagePath read now; on API 24
                // or higher it is the content URI built from imageFile.
                shareIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                try {
                    // With a package set, startActivity throws ActivityNotFoundException when that
                    // app is absent; the catch turns that, or any other exception from these two
                    // calls, into the toast and ends the click.
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.share_facebook:

                packageName = "com.facebook.katana";

                // As in every app case, getUriForFile runs on all API levels and before the try,
                // so an exception it throws is not turned into the toast.
                photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
                shareIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                try {
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();

                    return;
                }
            case R.id.share_instagram:

                packageName = "com.instagram.android";

                photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
                shareIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                try {
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            // No package is set and the system chooser picks the target, so there is no
            // not-installed toast; the text here uses appName and "Create By".
            case R.id.share_more:
                photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                Intent chooserIntent = new Intent("android.intent.action.SEND");
                chooserIntent.setType("image/*");
                chooserIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Create By : " + AppConstants.playStoreUrl);
                chooserIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                startActivity(Intent.createChooser(chooserIntent, "Share Image using"));
                return;
            case R.id.share_twitter:

                packageName = "com.twitter.android";

                photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
                shareIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                try {
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.share_whatsapp:

                packageName = "com.whatsapp";

                photoURI = FileProvider.getUriForFile(this, "zalledex.girls.photo.editor.provider", imageFile);
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", AppConstants.appName + " Created By : " + AppConstants.playStoreUrl);
                shareIntent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(AppConstants.imagePath)) : photoURI);
                try {
                    shareIntent.setPackage(packageName);
                    startActivity(shareIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();

                    return;
                }
            // Any other id returns after the field intent has been rebuilt; nothing is started.
            default:
                return;
        }
    }

    /**
     * Reloads into the existing AdManager with a fresh request; adManager must already be set by
     * onCreate, or this throws NullPointerException.
     */
    public static void loadAd(ShareNewActivity activity) {
        AdManager adManager = activity.adManager;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        adManager.delegate.loadAd(request.params);
    }

    @Override
    public void onBackPressed() {
        // Calls AdUtils.showAd and then always finishes, returning to whatever is below on the
        // back stack.
        AdUtils.showAd();

        finish();
    }
}
