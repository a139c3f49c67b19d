/*
 * Tests EraseNewActivity, which erases pixels from AppConstants.thirdBitmap either by colour (auto
 * mode flood fill) or by dragging, keeps undo and redo history, resets after a confirm dialog, and
 * on Done stores the shown state in fifthBitmap and opens With_BackgroundActivity. setUp builds a
 * 20x10 test image and clears fifthBitmap. The helper touch converts bitmap pixel coordinates to
 * view coordinates, so taps land on known pixels whatever size the view has.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import da.AppConstants;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseNewActivityTest {
    private EraseNewActivity activity;

    @Before
    public void setUp() {
        // 20x10: red left half, blue right half, one half-transparent red pixel top right.
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) bitmap.setPixel(x, y, Color.RED);
        bitmap.setPixel(19, 0, 0x80FF0000);
        AppConstants.thirdBitmap = bitmap;
        AppConstants.fifthBitmap = null;
        activity = Robolectric.buildActivity(EraseNewActivity.class).setup().visible().get();
    }

    private void touch(int action, float bx, float by) {
        View v = activity.drawView;
        // Assumes the bitmap is fitted and centred. The scale is the smaller fit ratio, the
        // offsets centre the image, and adding .5 aims at the pixel's middle. For a 400x100 view,
        // s = min(20,10) = 10, the image is 200 wide with x offset 100, and pixel (3,4) maps to
        // (135,45).
        float s = Math.min(v.getWidth() / 20f, v.getHeight() / 10f);
        float x = (v.getWidth() - 20 * s) / 2 + (bx + .5f) * s, y = (v.getHeight() - 10 * s) / 2 + (by + .5f) * s;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void eraseRedByColour() {
        // btnAuto switches to colour mode, and the tap on red pixel (3,4) starts the fill.
        activity.findViewById(R.id.btnAuto).performClick();
        touch(MotionEvent.ACTION_DOWN, 3, 4);
        // While the fill runs, the progress view shows, save is disabled and the window flag with
        // value 16 is set. Idling 200 ms lets it finish.
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        assertFalse(activity.saveButton.isEnabled());
        assertEquals(16, activity.getWindow().getAttributes().flags & 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private Bitmap save() {
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(With_BackgroundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Done must start With_BackgroundActivity; the bitmap it handed on is returned.
        return AppConstants.fifthBitmap;
    }

    @Test
    public void autoModeTapErasesTheTouchedColour() {
        eraseRedByColour();
        // The whole connected red half turns fully transparent (0), and the blue half is
        // untouched.
        assertEquals(0, activity.editBitmap.getPixel(0, 0));
        assertEquals(0, activity.editBitmap.getPixel(9, 9));
        assertEquals(Color.BLUE, activity.editBitmap.getPixel(10, 0));
        assertTrue(activity.undoButton.isEnabled());
        assertEquals(View.INVISIBLE, activity.progressView.getVisibility());
        assertEquals(View.VISIBLE, activity.modeLayout.getVisibility());
        assertTrue(activity.saveButton.isEnabled());
        assertEquals(0, activity.getWindow().getAttributes().flags & 16);
    }

    @Test
    public void manualDragErasesUnderTheFinger() {
        // A drag along row 5 from x=2 to x=17 erases pixels under the finger in both halves.
        touch(MotionEvent.ACTION_DOWN, 2, 5);
        touch(MotionEvent.ACTION_MOVE, 17, 5);
        touch(MotionEvent.ACTION_UP, 17, 5);
        assertEquals(0, activity.editBitmap.getPixel(2, 5));
        assertEquals(0, activity.editBitmap.getPixel(17, 5));
        assertTrue(activity.undoButton.isEnabled());
    }

    @Test
    public void undoRedoStepThroughHistoryAndSaveHandsOnTheShownState() {
        eraseRedByColour();
        // After undoing the only step, undo is disabled and redo enabled, and saving hands on the
        // red original.
        activity.undoButton.performClick();
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        assertEquals(Color.RED, save().getPixel(0, 0));
        // Redo restores the erased state and empties redo, so the next save carries transparent
        // pixels again.
        activity.redoButton.performClick();
        assertFalse(activity.redoButton.isEnabled());
        Bitmap saved = save();
        assertEquals(0, saved.getPixel(0, 0));
        assertEquals(Color.BLUE, saved.getPixel(19, 9));
    }

    @Test
    public void resetAsksFirstThenRestoresTheOriginal() {
        eraseRedByColour();
        activity.findViewById(R.id.btnReset).performClick();
        // The negative button cancels, so the erased pixel stays transparent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.editBitmap.getPixel(0, 0));
        activity.findViewById(R.id.btnReset).performClick();
        // Confirming restores the original, including the half-transparent pixel, and clears both
        // history and hasChanges.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = save();
        assertEquals(Color.RED, saved.getPixel(0, 0));
        assertEquals(0x80FF0000, saved.getPixel(19, 0));
        assertFalse(activity.undoButton.isEnabled());
        assertFalse(activity.hasChanges);
    }

    @Test
    public void floodFillIsIterativeAndStaysInItsArea() {
        // A recursive fill would overflow the stack on an area this large.
        Bitmap big = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.RED);
        EraseNewActivity.floodFill(activity, big, new Point(300, 300), Color.RED, 0);
        assertEquals(0, big.getPixel(599, 0));
        // (2,0) and (0,1) are neighbours in memory but not in the image.
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        b.setPixel(2, 0, Color.RED);
        b.setPixel(0, 1, Color.RED);
        EraseNewActivity.floodFill(activity, b, new Point(2, 0), Color.RED, 0);
        assertEquals(0, b.getPixel(2, 0));
        assertEquals(Color.RED, b.getPixel(0, 1));
    }

    @Test
    public void fillThatChangesNothingLeavesHasChangesFalse() {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A new bitmap is all 0, so replacing 0 with 0 changes no pixel and hasChanges stays
        // false.
        EraseNewActivity.floodFill(activity, b, new Point(1, 1), 0, 0);
        assertFalse(activity.hasChanges);
        // Tapping an already erased pixel records no undo step.
        activity.findViewById(R.id.btnAuto).performClick();
        // Clears the whole working bitmap so the tap lands on an already erased pixel.
        activity.editBitmap.eraseColor(0);
        touch(MotionEvent.ACTION_DOWN, 3, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.undoButton.isEnabled());
    }
}
