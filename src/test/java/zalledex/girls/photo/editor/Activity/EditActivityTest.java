/*
 * Robolectric tests of EditActivity, with native graphics, opened on a 30x20 PNG passed as the
 * imageUri extra. They check the starting hair bobcut list and that each category button shows
 * only its own panel. They check that each tab lists its asset folder with its own item listener
 * and icon. They also check how stickers added from the list are tinted, faded, selected and
 * deselected, and that home and back lead to StartActivity. ImageLoader is a process-wide
 * singleton, so it is destroyed around every test.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.editor.listeners.*;
import editor.sticker.StickerView;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    EditActivity a;

    @Before
    public void setUp() throws Exception {
        // imageSelected is static and would otherwise carry over from the previous test.
        EditActivity.imageSelected = false;
        // Destroys any ImageLoader left initialised, so the activity sets it up afresh.
        tearDown();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A new bitmap is fully transparent; only its size matters here.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("imageUri", Uri.fromFile(f).toString());
        a = Robolectric.buildActivity(EditActivity.class, i).setup().get();
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    static int resId(android.graphics.drawable.Drawable d) {
        // Robolectric records the resource a drawable was created from, so backgrounds and icons
        // are compared by resource id.
        return shadowOf(d).getCreatedFromResId();
    }

    int count(String folder) throws Exception {
        // The folder's entry count is the number of items its list must show.
        return a.getAssets().list(folder).length;
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    StickerView addSticker() {
        // Taps the first item of the current list. The sticker it adds is appended last, on top of
        // the canvas.
        a.optionList.performItemClick(null, 0, 0);
        return (StickerView) a.canvasFrame.getChildAt(a.canvasFrame.getChildCount() - 1);
    }

    @Test
    public void opensPhotoAndBobcutList() throws Exception {
        // The preview holds the photo written in setUp, 30 pixels wide.
        assertEquals(30, a.previewImage.getDrawable().getIntrinsicWidth());
        assertEquals(View.VISIBLE, a.hairPanel.getVisibility());
        assertTrue(a.slideAnimation.hasStarted());
        assertEquals(count("w_hair_bobcut"), a.optionList.getAdapter().getCount());
        assertTrue(a.optionList.getOnItemClickListener() instanceof BobcutItemClickListener);
        assertEquals(R.drawable.btn_selected, resId(a.bobcutTab.getBackground()));
    }

    @Test
    public void categoryButtonsAndTabsListTheirFolders() throws Exception {
        View[] panels = {a.hairPanel, a.eyesPanel, a.lipsPanel, a.makeupPanel, a.stylePanel};
        int[] buttons = {R.id.hairTabButton, R.id.eyesTabButton, R.id.lipsTabButton, R.id.makeupTabButton, R.id.styleTabButton};
        for (int b = 0; b < 5; b++) {
            click(buttons[b]);
            // Each button leaves exactly one of the five panels visible, and the option list stays
            // hidden until a tab is picked.
            for (int p = 0; p < 5; p++) assertEquals(p == b ? View.VISIBLE : View.GONE, panels[p].getVisibility());
            assertEquals(View.GONE, a.optionPanel.getVisibility());
        }
        // Each row holds the tab, its asset folder, the expected listener class, the icon view and
        // the expected icon. Folder names are spelled as in the assets.
        Object[][] tabs = {
            {a.bobcutTab, "w_hair_bobcut", BobcutHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.bridalTab, "w_hair_bridal", BridalHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.curlyTab, "w_hair_curly", CurlyHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.longTab, "w_hair_long", LongHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.straightTab, "w_hair_straight", StraightHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.wavyTab, "w_hair_wavy", WavyHairItemClickListener.class, a.categoryIcon, R.drawable.w_forehead},
            {a.eyesDesignerTab, "w_eyes_designer", EyesDesignerClickListener.class, a.categoryIcon, R.drawable.w_eyes},
            {a.eyesPartyTab, "w_eyes_party", EditEyesPartyListener.class, a.categoryIcon, R.drawable.w_eyes},
            {a.eyesScaryTab, "w_eyes_scary", EditEyesScaryListener.class, a.categoryIcon, R.drawable.w_eyes},
            {a.eyesWeddingTab, "w_eyes_wedding", EditEyesWeddingListener.class, a.categoryIcon, R.drawable.w_eyes},
            {a.lipsColorsTab, "w_lips_colors", EditLipsColorsListener.class, a.categoryIcon, R.drawable.w_lips},
            {a.lipsDesignerTab, "w_lips_designer", EditLipsDesignerListener.class, a.categoryIcon, R.drawable.w_lips},
            {a.lipsScaryTab, "w_lips_scary", EditLipsScaryListener.class, a.categoryIcon, R.drawable.w_lips},
            {a.lipsShinyTab, "w_lips_shinny", EditLipsShinnyListener.class, a.categoryIcon, R.drawable.w_lips},
            {a.eyebrowsTab, "w_makeup_eyebrows", EyebrowsItemClickListener.class, a.makeupIcon, R.drawable.w_makeup},
            {a.eyelashesTab, "w_makeup_eyeleshes", EyelashesItemClickListener.class, a.makeupIcon, R.drawable.w_makeup},
            {a.blushTab, "w_makeup_blush", BlushItemClickListener.class, a.makeupIcon, R.drawable.w_makeup},
            {a.maskTab, "w_makeup_mask", MakeupMaskItemClickListener.class, a.makeupIcon, R.drawable.w_makeup},
            {a.crownTab, "w_style_crown", CrownItemClickListener.class, a.categoryIcon, R.drawable.w_makeup},
            {a.capTab, "w_style_cap", CapItemClickListener.class, a.categoryIcon, R.drawable.w_makeup},
            {a.suitTab, "w_style_suit", SuitItemClickListener.class, a.categoryIcon, R.drawable.w_makeup},
            {a.sunglassTab, "w_style_sunglass", SunglassItemClickListener.class, a.categoryIcon, R.drawable.w_makeup},
            {a.tattooTab, "w_style_tatto", TattooItemClickListener.class, a.categoryIcon, R.drawable.w_makeup},
        };
        // Starting at the last tab makes the first pass check that it is not highlighted. After
        // that, each pass checks that the tab clicked before it went back to grey.
        TextView previous = a.tattooTab;
        for (Object[] t : tabs) {
            TextView tab = (TextView) t[0];
            tab.performClick();
            assertEquals(R.drawable.btn_selected, resId(tab.getBackground()));
            assertEquals(R.drawable.button_shape_gray, resId(previous.getBackground()));
            assertEquals(View.VISIBLE, a.optionPanel.getVisibility());
            assertEquals(t[4], resId(((ImageView) t[3]).getDrawable()));
            // The folder name is the failure message, so a failure shows which tab broke.
            assertEquals((String) t[1], count((String) t[1]), a.optionList.getAdapter().getCount());
            // The exact listener class is required, not a subclass.
            assertSame(t[2], a.optionList.getOnItemClickListener().getClass());
            previous = tab;
        }
    }

    @Test
    public void itemTapAddsStickerThatSwatchesAndOpacityChange() {
        click(R.id.colorSwatch3);
        // With no sticker yet, the swatches and the strength button only show a warning toast, and
        // the sticker panel stays closed.
        assertEquals("Please Select Stricker First", ShadowToast.getTextOfLatestToast());
        click(R.id.strengthButton);
        assertEquals("Please Add Stricker First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.stickerPanel.getVisibility());

        StickerView sticker = addSticker();
        // Adding a sticker closes the option list.
        assertEquals(View.GONE, a.optionPanel.getVisibility());
        click(R.id.colorSwatch3);
        LightingColorFilter filter = (LightingColorFilter) sticker.imageView.getDrawable().getColorFilter();
        // Swatch 3 tints the new sticker with a LightingColorFilter whose multiply colour is that
        // swatch's colour.
        assertEquals(Color.parseColor("#9b23af"), filter.getColorMultiply());

        click(R.id.makeupTabButton);
        click(R.id.strengthButton);
        // The strength button opens the sticker panel in place of the makeup panel and installs
        // StickerOpacityListener.
        assertEquals(View.VISIBLE, a.stickerPanel.getVisibility());
        assertEquals(View.GONE, a.makeupPanel.getVisibility());
        SeekBar.OnSeekBarChangeListener l = shadowOf(a.strengthSeekBar).getOnSeekBarChangeListener();
        assertTrue(l instanceof StickerOpacityListener);
        l.onProgressChanged(a.strengthSeekBar, 40, true);
        // Progress is a percentage of full opacity, so 40 gives an alpha of 0.4.
        assertEquals(0.4f, sticker.imageView.getAlpha(), 0.001f);

        click(R.id.makeupTabButton);
        // Apply returns to the image panel and closes both the makeup and sticker panels.
        click(R.id.applyButton);
        assertEquals(View.VISIBLE, a.imagePanel.getVisibility());
        assertEquals(View.GONE, a.makeupPanel.getVisibility());
        assertEquals(View.GONE, a.stickerPanel.getVisibility());
    }

    @Test
    public void newStickerHidesOthersAndTapSelects() {
        StickerView first = addSticker();
        StickerView second = addSticker();
        // Each sticker gets its own id, and only the newest one shows its delete button.
        assertNotEquals(first.getId(), second.getId());
        assertEquals(View.GONE, first.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, second.deleteButton.getVisibility());
        first.performClick();
        // Clicking a sticker selects it, moves it to the top of the frame and hides the other
        // sticker's delete button.
        assertSame(first, a.canvasFrame.getChildAt(a.canvasFrame.getChildCount() - 1));
        assertEquals(View.GONE, second.deleteButton.getVisibility());
        click(R.id.strengthButton);
        shadowOf(a.strengthSeekBar).getOnSeekBarChangeListener().onProgressChanged(a.strengthSeekBar, 50, true);
        assertEquals(0.5f, first.imageView.getAlpha(), 0.001f);
        // The opacity change reaches only the selected sticker; the other keeps its alpha at 255.
        assertEquals(255f, second.imageView.getAlpha(), 0.001f);
    }

    @Test
    public void canvasTouchDeselectsAndHomeAndBackOpenStart() {
        StickerView sticker = addSticker();
        long t = SystemClock.uptimeMillis();
        // A down on the frame itself, at its bottom-right pixel, deselects the sticker and hides
        // its delete button.
        a.canvasFrame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                a.canvasFrame.getWidth() - 1, a.canvasFrame.getHeight() - 1, 0));
        assertEquals(View.GONE, sticker.deleteButton.getVisibility());

        click(R.id.homeButton);
        // Home and back both start StartActivity.
        assertEquals(StartActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
