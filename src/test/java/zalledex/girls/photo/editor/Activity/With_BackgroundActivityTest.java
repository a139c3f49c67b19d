/*
 * Robolectric tests for the screen that places the image over a chosen background, mirrors it and
 * saves it. Native graphics mode is used so pixel reads reflect real drawing. setUp puts a bitmap
 * that is green on the left and blue on the right into AppConstants.fifthBitmap and clears
 * thirdBitmap and imagePath, so each test can see what Save writes. A successful Save must fill
 * both statics, broadcast the file's Uri and open ShareNewActivity; a failed one must stay put and
 * toast.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import da.AppConstants;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class With_BackgroundActivityTest {
    private With_BackgroundActivity activity;

    @Before
    public void setUp() {
        // 20x10: green left half, blue right half.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Columns 0 to 9 become green and columns 10 to 19 stay blue, so a left-right mirror puts
        // blue first.
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) bitmap.setPixel(x, y, Color.GREEN);
        AppConstants.fifthBitmap = bitmap;
        AppConstants.thirdBitmap = null;
        AppConstants.imagePath = null;
        // visible() attaches the window so views are measured and laid out before anything is
        // captured.
        activity = Robolectric.buildActivity(With_BackgroundActivity.class).setup().visible().get();
    }

    @Test
    public void pickedBackgroundIsShownUnderTheImage() {
        activity.btnBackgrounds.performClick();
        GridView grid = activity.backgroundGrid;
        // The grid offers 15 backgrounds; clicking position 2 picks the third.
        assertEquals(15, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Bitmap shown = ((BitmapDrawable) activity.captureImage.getDrawable()).getBitmap();
        assertEquals(0xFFD8BE56, shown.getPixel(0, 0)); // nb_3
        // Once a background is picked, its panel is hidden again.
        assertEquals(View.GONE, activity.backgroundLayout.getVisibility());
    }

    @Test
    public void flipMirrorsAndSaveWritesTheCroppedFrameForShareNewActivity() {
        activity.btnFlip.performClick();
        // One flip sets rotationY to 180. A second flip adds another 180, reaching 360 rather than
        // going back to 0.
        assertEquals(180f, activity.flipImage.getRotationY(), 0);
        activity.btnSave.performClick();
        // Only the image is opaque, so the capture is cropped to it; mirrored, blue comes first.
        Bitmap saved = AppConstants.thirdBitmap;
        // Pixels are sampled one column in from each edge at mid height. Blue on the left and
        // green on the right prove the saved bitmap is mirrored.
        assertEquals(Color.BLUE, saved.getPixel(1, saved.getHeight() / 2));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() - 2, saved.getHeight() / 2));
        assertTrue(AppConstants.imagePath.endsWith(".jpeg"));
        assertTrue(new File(AppConstants.imagePath).length() > 0);
        List<Intent> scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must carry the saved file's Uri, so the new JPEG is announced to the
        // media scanner.
        assertEquals(Uri.fromFile(new File(AppConstants.imagePath)), scans.get(scans.size() - 1).getData());
        assertEquals(ShareNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.btnFlip.performClick();
        assertEquals(360f, activity.flipImage.getRotationY(), 0);
    }

    @Test
    public void saveThatCannotWriteStaysOnThisScreen() throws Exception {
        // A plain file where the app's folder belongs, so the JPEG cannot be written.
        new File(Environment.getExternalStorageDirectory(), AppConstants.appName).createNewFile();
        activity.btnSave.performClick();
        // With the folder blocked, Save starts no activity and only shows the failure toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
