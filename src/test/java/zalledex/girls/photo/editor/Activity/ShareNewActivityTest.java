/*
 * Robolectric tests for the share screen. setUp writes a small JPEG into the app's folder on
 * external storage and points AppConstants.imagePath at it before the activity is built. Each test
 * clicks a view and reads the intent that the shadow recorded. The tests cover the saved-image
 * preview, the per-app send intents that carry a content Uri, the chooser button, the toast shown
 * when no target app resolves, and the navigation buttons.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import da.AppConstants;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ShareNewActivityTest {
    private ShareNewActivity activity;
    private File image;

    @Before
    public void setUp() throws Exception {
        image = new File(Environment.getExternalStorageDirectory(), "Girls Photo Editor/20260101_120000.jpeg");
        // FileOutputStream cannot create the file unless its folder exists. mkdirs just returns
        // false when the folder is already there, which is harmless here.
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8x8 bitmap is enough to give a decodable JPEG, so the screen's ImageView can end
            // up with a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // This is set before the activity is built on the next line, so the screen it creates sees
        // this file's path.
        AppConstants.imagePath = image.getAbsolutePath();
        activity = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the next intent recorded on the activity, or null if the click
     * started nothing. Each call consumes one recorded intent, so repeated calls don't see earlier
     * ones.
     */
    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsSavedImagePreviewDialogAndBackFinishes() {
        assertEquals(image.getAbsolutePath(), ((TextView) activity.findViewById(2131231355)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(2131230967)).getDrawable());
        // Clicking the preview image opens a dialog. getLatestDialog returns the most recent one,
        // and its preview_image must also hold a drawable.
        activity.findViewById(2131230967).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.preview_image)).getDrawable());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonsSendContentUriToTheirApp() {
        // These are parallel arrays: the button at ids[i] must send to packages[i].
        int[] ids = {2131231048, 2131231036, 2131231038, 2131231031, 2131231047};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", "com.twitter.android"};
        for (int i = 0; i < ids.length; i++) {
            Intent sent = clickAndGetStarted(ids[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/*", sent.getType());
            assertEquals(packages[i], sent.getPackage());
            Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The stream must be a content Uri under the app's provider authority rather than a
            // file Uri. Its path must end with the saved file's folder and name.
            assertEquals("content", uri.getScheme());
            assertEquals("zalledex.girls.photo.editor.provider", uri.getAuthority());
            assertTrue(uri.getPath(), uri.getPath().endsWith("/Girls Photo Editor/20260101_120000.jpeg"));
        }
        // This button sends through a chooser, whose wrapped EXTRA_INTENT must itself be a send
        // action.
        Intent chooser = clickAndGetStarted(2131231040);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void missingTargetAppShowsToast() {
        // checkActivities(true) makes Robolectric refuse to start intents that resolve to no
        // activity, so the target package counts as absent and the screen must toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(2131231036).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationButtonsAndBack() {
        // Each navigation click is checked by the class name of the started component. After the
        // last one, the activity must also be finishing.
        assertEquals(MyCreationActivity.class.getName(), clickAndGetStarted(2131230729).getComponent().getClassName());
        assertEquals(StartActivity.class.getName(), clickAndGetStarted(2131230999).getComponent().getClassName());
        assertEquals(BackgroundActivity.class.getName(), clickAndGetStarted(2131230726).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
