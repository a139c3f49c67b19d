/*
 * Entry screen: onCreate starts loading an interstitial ad and hands the pick and creations
 * buttons to listener classes, while static helpers expose the permission check, permission
 * request, ad display and ad reload. A picked image returns with request code 1 and is sent to
 * uCrop with request code 69; the cropped result's URI is then passed as a string to the editor.
 */
package zalledex.girls.photo.editor.Activity;

import ads.AdManager;
import ads.AdRequest;

import app.editor.listeners.StartPickImageClickListener;
import app.editor.listeners.StartMyCreationClickListener;
import app.editor.listeners.StartPermissionsListener;
import app.editor.listeners.StartActivityCallback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Splash_Exit.Splesh.Secondstart_activity;

import base.BaseActivity;

import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class StartActivity extends BaseActivity {
    public ImageView editButton;
    public AdManager adManager;
    public ImageView startButton;

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; checkCallingOrSelfPermission also reports
     * this app's own grant.
     */
    public static boolean hasStoragePermission(StartActivity startActivity) {
        return startActivity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing when adManager is null or the ad has not finished loading.
     */
    public static void showAdIfLoaded(StartActivity startActivity) {
        AdManager adManager = startActivity.adManager;
        if (adManager != null && adManager.isLoaded()) {
            startActivity.adManager.delegate.show();
        }
    }

    public static void startPermissionRequest(StartActivity startActivity) {
        startActivity.requestPermissions();
    }

    /**
     * Needs adManager set by onCreate; called before that, it throws NullPointerException.
     */
    public static void loadAd(StartActivity startActivity) {
        AdManager adManager = startActivity.adManager;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        adManager.delegate.loadAd(request.params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.adManager = new AdManager(this);
        AdManager adManager = this.adManager;
        adManager.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adManager.setAdListener(new StartActivityCallback(this));
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        this.adManager.delegate.loadAd(request.params);
        this.startButton = findViewById(R.id.start_pick);
        this.startButton.setOnClickListener(new StartPickImageClickListener(this));
        this.editButton = findViewById(R.id.start_my_creation);
        this.editButton.setOnClickListener(new StartMyCreationClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Other results, such as a cancelled pick (result code 0 with request code 1), reach
            // the resultCode != 96 test and return.
            if (resultCode == RESULT_OK && requestCode == 1) {
                // Picked image goes to uCrop first
                Uri uri = data.getData();
                // The crop output always goes to the same cache file, so each crop overwrites the
                // last one.
                Uri uCropDir = Uri.fromFile(new File(getCacheDir(), "destination.jpg"));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", uCropDir);
                intent.setClass(this, UCropActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 69);
                return;
            } else if (resultCode == RESULT_OK && requestCode == 69) {
                // Read with the key the crop input used for its output; a missing extra gives null
                // and toString then throws, which the catch prints.
                Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Intent editorIntent = new Intent(this, Edit_New_Activity.class);
                editorIntent.putExtra("imageUri", croppedUri.toString());
                startActivity(editorIntent);
                return;
            } else if (resultCode != 96) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
    }

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so this activity stays in the back stack under
        // Secondstart_activity.
        AdUtils.showAd();
        startActivity(new Intent(this, Secondstart_activity.class));
    }

    public final void requestPermissions() {
        // Asks for the three permissions in one batch; results go to StartPermissionsListener, and
        // onSameThread has Dexter deliver them on the thread that called check.
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new StartPermissionsListener(this)).onSameThread().check();
    }
}
