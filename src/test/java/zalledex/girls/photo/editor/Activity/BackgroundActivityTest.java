/*
 * Robolectric tests of BackgroundActivity, with native graphics so bitmaps hold real pixels. They
 * cover the five pickers that fill the thumbnail list and the stickers added from it: their edit
 * state, dragging, and the bring-to-front and delete handles. They also cover the effect panel
 * toggle, the text-effect result, saving through EffectActivity, the exit dialog and the back
 * button. Shared state lives in static fields of AppConstants, BitmapCache and Act_TextEffect, so
 * setUp resets those fields before each activity is built.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.image.BitmapCache;
import app.textedit.StickerView;
import da.AppConstants;
import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    private BackgroundActivity activity;

    @Before
    public void setUp() {
        // Static fields survive between tests in one run. Each test therefore starts from a red
        // 40x40 bitmap with no leftover capture, path, cache or text result.
        AppConstants.fourthBitmap = solid(40, 40, Color.RED);
        AppConstants.thirdBitmap = null;
        AppConstants.imagePath = null;
        BitmapCache.instance = null;
        Act_TextEffect.resultBitmap = null;
        // visible() attaches the window so the canvas gets a real size. The centre and corner
        // touches below depend on that size.
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().visible().get();
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts transparent, and eraseColor fills every pixel.
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time equals event time and no meta keys are set. dispatchTouchEvent runs the view's
        // own touch handling and returns whether the view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static float[] corners(StickerView sticker) {
        // The top-left, top-right and bottom-right corners of the sticker bitmap, as x,y pairs,
        // mapped through the sticker's matrix into canvas coordinates. The handle checks below
        // touch c[0],c[1] and c[2],c[3].
        float[] pts = {0, 0, sticker.bitmap.getWidth(), 0, sticker.bitmap.getWidth(), sticker.bitmap.getHeight()};
        sticker.matrix.mapPoints(pts);
        return pts;
    }

    private StickerView pick(int button, int position) {
        activity.findViewById(button).performClick();
        // The list is driven directly by position and id, with no item view. Idling the main
        // looper lets posted work finish before the current sticker is read.
        activity.thumbListView.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.currentSticker;
    }

    @Test
    public void openShowsBitmapAndCanvasTouchLeavesEditMode() {
        assertSame(AppConstants.fourthBitmap, ((BitmapDrawable) activity.image_preview.getDrawable()).getBitmap());
        StickerView sticker = pick(R.id.lin_color_btn, 0);
        // A new sticker starts in edit mode, and a down on the bare canvas ends it.
        assertTrue(sticker.inEdit);
        touch(activity.canvas, MotionEvent.ACTION_DOWN, 1, 1);
        assertFalse(sticker.inEdit);
    }

    @Test
    public void pickersFillListAndTapAddsStickerWithWorkingHandles() {
        int[] buttons = {R.id.lin_color_btn, R.id.lin_gradient_btn, R.id.lin_texture_btn, R.id.lin_pattern_btn, R.id.lin_shape_btn};
        // The number of thumbnails and the expected first item for each picker, in the same order
        // as the buttons.
        int[] counts = {10, 10, 10, 15, 10};
        int[] firsts = {R.mipmap.c20, R.mipmap.bg1, R.mipmap.bg_texture1, 2131165389, R.mipmap.s20};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(View.VISIBLE, activity.lin_list.getVisibility());
            assertEquals(counts[i], activity.thumbListView.getAdapter().getCount());
            assertEquals(firsts[i], activity.thumbListView.getAdapter().getItem(0));
        }
        StickerView first = pick(R.id.lin_gradient_btn, 2);
        StickerView second = pick(R.id.lin_texture_btn, 0);
        assertEquals(2, activity.stickerViews.size());
        // Only the newest sticker is in edit mode.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        // The picked image is drawn in the middle of the canvas.
        Bitmap shot = solid(activity.canvas.getWidth(), activity.canvas.getHeight(), Color.TRANSPARENT);
        second.draw(new Canvas(shot));
        Bitmap art = ((BitmapDrawable) activity.getDrawable(R.mipmap.bg_texture1)).getBitmap();
        // Comparing the canvas centre with a pixel of the resource bitmap checks that the sticker
        // draws the picked texture.
        assertEquals(art.getPixel(16, 16), shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        // Dragging the top sticker aside lets a tap reach the one below, which becomes the one in edit.
        float cx = activity.canvas.getWidth() / 2f, cy = activity.canvas.getHeight() / 2f;
        touch(activity.canvas, MotionEvent.ACTION_DOWN, cx, cy);
        // The down goes through the canvas so the top sticker receives it. The move and the up are
        // sent straight to that sticker and drag it by cx, from the centre to the right edge.
        touch(second, MotionEvent.ACTION_MOVE, cx + cx, cy);
        touch(second, MotionEvent.ACTION_UP, cx + cx, cy);
        // With the top sticker moved off the centre, this tap reaches the sticker below it.
        touch(activity.canvas, MotionEvent.ACTION_DOWN, cx, cy);
        touch(activity.canvas, MotionEvent.ACTION_UP, cx, cy);
        assertSame(first, activity.currentSticker);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        float[] c = corners(first);
        // The top-right handle brings the sticker to the front, making it the last child of the
        // canvas and the last entry in stickerViews.
        touch(first, MotionEvent.ACTION_DOWN, c[2], c[3]);
        assertSame(first, activity.canvas.getChildAt(activity.canvas.getChildCount() - 1));
        assertSame(first, activity.stickerViews.get(1));
        // The top-left handle removes the sticker from both the canvas and the list.
        touch(first, MotionEvent.ACTION_DOWN, c[0], c[1]);
        assertEquals(-1, activity.canvas.indexOfChild(first));
        assertFalse(activity.stickerViews.contains(first));
    }

    @Test
    public void effectTogglesBottomAndTextResultAddsSticker() {
        activity.lin_effect_btn.performClick();
        assertEquals(View.VISIBLE, activity.lin_bottom.getVisibility());
        activity.lin_effect_btn.performClick();
        // A second click on the effect button hides the bottom panel again.
        assertEquals(View.GONE, activity.lin_bottom.getVisibility());
        activity.lin_addtext_btn.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Act_TextEffect.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);
        Act_TextEffect.resultBitmap = solid(30, 10, Color.BLUE);
        // A cancelled result adds nothing, even though a result bitmap is waiting.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, activity.stickerViews.size());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(Act_TextEffect.resultBitmap, activity.stickerViews.get(0).bitmap);
        // The new sticker holds the very bitmap Act_TextEffect left behind and becomes the
        // canvas's second child.
        assertSame(activity.stickerViews.get(0), activity.canvas.getChildAt(1));
    }

    @Test
    public void saveStartsEffectAndResultWritesFilterImage() {
        activity.lin_save_btn.performClick();
        File temp = new File(Environment.getExternalStorageDirectory(), "saved_images/temp.jpg");
        // Saving writes the canvas to temp.jpg on external storage and records that path in the
        // cache, and EffectActivity is started with request code 86.
        assertTrue(temp.length() > 0);
        assertEquals(temp.getAbsolutePath(), BitmapCache.getInstance().path);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EffectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(86, started.requestCode);
        File dir = new File(Environment.getExternalStorageDirectory(), "Girls Photo Editor/Created - Girls Photo Editor");
        // Without a result bitmap nothing is written.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(dir.exists());
        BitmapCache.getInstance().bitmap = solid(20, 20, Color.GREEN);
        // The file name carries a time in whole seconds, so bounds taken before and after the
        // result must bracket it. Example: before 1000 and after 1001 accept FilterImage1000.jpg
        // or FilterImage1001.jpg.
        long before = System.currentTimeMillis() / 1000;
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        long after = System.currentTimeMillis() / 1000;
        String[] files = dir.list();
        assertEquals(1, files.length);
        assertTrue(files[0], files[0].matches("FilterImage\\d+\\.jpg"));
        long seconds = Long.parseLong(files[0].replaceAll("\\D", ""));
        assertTrue(seconds >= before && seconds <= after);
        // The saved bitmap becomes fourthBitmap, and BackgroundActivity is started again.
        assertSame(BitmapCache.getInstance().bitmap, AppConstants.fourthBitmap);
        assertEquals(BackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Advancing the main looper by a second lets delayed work run before the broadcast list is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(new File(dir, files[0])), scan.getData());
    }

    @Test
    public void exitDialogErasesOrSavesAndShares() {
        activity.lin_exit_btn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_ok).performClick();
        // The capture is trimmed to the drawn photo: a square in the middle of the canvas.
        int side = Math.min(activity.canvas.getWidth(), activity.canvas.getHeight());
        // A tolerance of one pixel allows for rounding when the square is placed in the canvas.
        assertEquals(side, AppConstants.thirdBitmap.getWidth(), 1);
        assertEquals(side, AppConstants.thirdBitmap.getHeight(), 1);
        assertEquals(EraseNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the capture shows that the cancel button makes a new one.
        AppConstants.thirdBitmap = null;
        dialog.findViewById(R.id.img_cancel).performClick();
        assertEquals(side, AppConstants.thirdBitmap.getWidth(), 1);
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Girls Photo Editor/";
        // The path must lie in the output folder on external storage and be named with eight
        // digits, an underscore and six digits, ending in .jpeg.
        assertTrue(AppConstants.imagePath, AppConstants.imagePath.matches(Pattern.quote(dir) + "\\d{8}_\\d{6}\\.jpeg"));
        assertTrue(new File(AppConstants.imagePath).length() > 0);
        assertEquals(ShareNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishes() {
        activity.img_back.performClick();
        // Back only finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
