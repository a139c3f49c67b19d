/*
 * Checks that FreeCropActivity cuts the area outlined by cropPath out of
 * AppConstants.secondBitmap, trims it to its opaque bounds, stores it in firstBitmap, and starts
 * Edit_New_Activity, which shows that crop. The source is a 30x20 blue bitmap with one red pixel
 * at (5,4), so the crop's corner colours show exactly where the cut fell.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import da.AppConstants;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCropActivityTest {
    private FreeCropActivity activity;

    @Before
    public void setUp() {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(5, 4, Color.RED);
        AppConstants.secondBitmap = bitmap;
        // Cleared so the value read after Done can only come from this crop.
        AppConstants.firstBitmap = null;
        activity = Robolectric.buildActivity(FreeCropActivity.class).setup().visible().get();
    }

    @Test
    public void doneKeepsTheOutlinedAreaTrimmedToItsOpaqueBounds() {
        // The rectangle covers x 5 to 14 and y 4 to 11, giving 10x8. Its corner (5,4) is the red
        // pixel, so the crop's (0,0) is red and its (9,7) is blue.
        activity.cropPath.addRect(5, 4, 15, 12, Path.Direction.CW);
        activity.findViewById(R.id.btnCropDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cropped = AppConstants.firstBitmap;
        assertEquals(10, cropped.getWidth());
        assertEquals(8, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.BLUE, cropped.getPixel(9, 7));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Edit_New_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building the editor from the intent that was started shows the 10x8 crop reaches its
        // preview.
        Edit_New_Activity editor = Robolectric.buildActivity(Edit_New_Activity.class, started).setup().get();
        Bitmap shown = ((BitmapDrawable) editor.imagePreview.getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth());
        assertEquals(8, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(0, 0));
    }
}
