/*
 * Exercises EffectActivity, which opens the photo whose path BitmapCache holds, applies effects
 * chosen on its panel, and on save hands back a pixel copy of the effect view. setUp writes a
 * 40x30 JPEG, points BitmapCache at it, leaves a stale 1x1 bitmap in the cache and clears
 * capturedBitmap before launching. Other tests cover back navigation, a round trip started from
 * BackgroundActivity's save button, and the flip and byte swap done by createBitmapFromGL.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.EffectFactory;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import app.image.BitmapCache;
import da.AppConstants;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivityTest {
    private EffectActivity activity;

    @Before
    public void setUp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Fresh bitmaps are transparent, so the JPEG content doesn't matter; only the 40x30
            // size is checked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        BitmapCache.getInstance().path = file.getAbsolutePath();
        // Left from an earlier save: the save must replace it.
        BitmapCache.getInstance().bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Cleared so the identity check after saving compares against this save alone.
        EffectActivity.capturedBitmap = null;
        activity = Robolectric.buildActivity(EffectActivity.class).setup().get();
    }

    @Test
    public void opensCachedPhotoAndSaveReturnsPixelCopy() throws Exception {
        assertEquals(40, activity.photo.getWidth());
        assertEquals(30, activity.photo.getHeight());
        // Child 1 selects sepia and child 0 clears the effect back to null.
        activity.effectPanel.getChildAt(1).performClick();
        assertEquals(EffectFactory.EFFECT_SEPIA, activity.effectPanel.effect);
        activity.effectPanel.getChildAt(0).performClick();
        assertNull(activity.effectPanel.effect);

        activity.findViewById(R.id.effect_save).performClick();
        // Saving finishes asynchronously. The loop polls up to 100 times, sleeping 20 ms and
        // running the main looper for 100 ms each time, until the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved capture and the cache entry are the same object, so the stale 1x1 bitmap has
        // been replaced.
        assertSame(EffectActivity.capturedBitmap, BitmapCache.getInstance().bitmap);
        // The capture is as wide as the effect view, not the 40 px photo, because it copies the
        // view's pixels.
        assertEquals(activity.effectView.getWidth(), EffectActivity.capturedBitmap.getWidth());
    }

    @Test
    public void backOpensBackgroundActivity() {
        activity.findViewById(R.id.effect_back).performClick();
        assertEquals(BackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAfterAnEarlierSaveWritesNothing() {
        // Gives BackgroundActivity a bitmap to save. Its save button then starts EffectActivity
        // with the intent that is replayed below.
        AppConstants.fourthBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        BackgroundActivity background = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        background.lin_save_btn.performClick();
        Intent trip = shadowOf(background).getNextStartedActivity();
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, trip).setup().get();
        effect.onBackPressed();
        // Feeds the effect screen's result back to BackgroundActivity. Since the effect screen was
        // left with back, no folder is written and nothing further is started.
        shadowOf(background).receiveResult(trip, shadowOf(effect).getResultCode(), null);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Girls Photo Editor").exists());
        assertNull(shadowOf(background).getNextStartedActivity());
    }

    @Test
    public void glReadIsFlippedAndSwizzled() {
        // Bottom row first, each pixel as bytes R,G,B,A (int 0xAABBGGRR): bottom red, top blue.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, args) -> {
            ((java.nio.IntBuffer) args[6]).put(new int[]{0xff0000ff, 0xff0000ff, 0xffff0000, 0xffff0000});
            return null;
        });
        // The first row read, which is the bottom row, must come out at y=1, and each RGBA pixel
        // must be turned into ARGB. That puts blue at (1,0) and red at (0,1).
        Bitmap bitmap = activity.createBitmapFromGL(0, 0, 2, 2, gl);
        assertEquals(Color.BLUE, bitmap.getPixel(1, 0));
        assertEquals(Color.RED, bitmap.getPixel(0, 1));
    }
}
