/*
 * Robolectric tests of the start screen's pick, crop and edit path and its storage permission
 * handling through Dexter. Without the permission, clicking pick starts a DexterActivity, which
 * the tests build from the recorded intent and feed permission results. With the permission
 * granted, the click starts a gallery pick for result 1, and the returned file leads to a uCrop
 * request. The crop result then leads to Edit_New_Activity, or to nothing when the crop fails.
 * setUp clears Dexter's static instance so Dexter state from one test does not carry into the
 * next.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Secondstart_activity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Only this permission is granted in the pick path, while the denial test sees three
     * permissions requested together.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    StartActivity a;

    @Before
    public void setUp() throws Exception {
        // The field is static, so it survives between tests in the same JVM. Setting it to null by
        // reflection makes Dexter start fresh for each activity.
        java.lang.reflect.Field f = Dexter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        a = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * The DexterActivity intent is read from the application shadow, not the activity's, and then
     * built into a real activity so it makes its own permission request.
     */
    private DexterActivity clickPickWithoutPermission() {
        a.findViewById(2131230979).performClick();
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        return Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
    }

    @Test
    public void permanentDenialShowsSettingsDialog() {
        DexterActivity d = clickPickWithoutPermission();
        // All three permissions are answered with -1, PERMISSION_DENIED, and no rationale flag is
        // set. This is the case where the screen must fall back to a settings dialog that cannot
        // be cancelled.
        String[] asked = shadowOf(d).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        d.onRequestPermissionsResult(42, asked, new int[] {-1, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Change Permissions in Settings", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Intents recorded so far, including the Dexter launch, are cleared so the next one read
        // is the one the dialog button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any queued main-thread work from the button click run before
        // the settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings screen must open on this app's own details page, given as a package: Uri.
        assertEquals(Uri.parse("package:" + a.getPackageName()), settings.getData());
    }

    @Test
    public void rationaleContinuesRequest() {
        // With the rationale flag set for WRITE, the flow must still go on to a permission request
        // instead of stopping at the rationale.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        DexterActivity d = clickPickWithoutPermission();
        assertNotNull(shadowOf(d).getLastRequestedPermission());
    }

    // With the permission held, Start opens the gallery for result 1; the picked file comes back.
    private ShadowActivity.IntentForResult pick(File picked) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        a.findViewById(2131230979).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);
        // The picked file returns as a file Uri in a RESULT_OK data intent, matched to the pending
        // request by its intent.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The next started-for-result intent is what the screen starts in reply, which is the crop
        // request in both crop tests.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImageIsCroppedThenEdited() throws Exception {
        File picked = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult crop = pick(picked);
        // The crop request must use request code 69 and name destination.jpg in the cache folder
        // as its output Uri.
        assertEquals(69, crop.requestCode);
        Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertEquals(Uri.fromFile(new File(a.getCacheDir(), "destination.jpg")), out);

        // Building UCropActivity from the recorded intent runs the crop itself under Robolectric.
        // It must finish with RESULT_OK and leave a non-empty file at the output path.
        UCropActivity u = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        assertTrue(new File(out.getPath()).length() > 0);
        // uCrop's own result intent is handed back to the start screen. The screen must then open
        // the editor with the output Uri's string as the imageUri extra.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(u).getResultIntent());
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Edit_New_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(out.toString(), edit.getStringExtra("imageUri"));
    }

    @Test
    public void cropFailureReturns96AndOpensNothing() {
        // The path has no file behind it, so uCrop must finish with code 96 and a Throwable under
        // its error extra.
        Intent crop = pick(new File(a.getCacheDir(), "missing.png")).intent;
        UCropActivity u = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(96, shadowOf(u).getResultCode());
        assertTrue(shadowOf(u).getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error") instanceof Throwable);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Given code 96, the start screen must start nothing. The clear just before ensures a
        // leftover intent isn't mistaken for one.
        shadowOf(a).receiveResult(crop, 96, shadowOf(u).getResultIntent());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myCreationOpensGalleryAndBackGoesToSecondStart() {
        a.findViewById(2131231126).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Back on this screen starts Secondstart_activity but leaves this activity running.
        a.onBackPressed();
        assertEquals(Secondstart_activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
    }
}
