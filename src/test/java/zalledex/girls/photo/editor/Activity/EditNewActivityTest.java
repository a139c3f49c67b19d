/*
 * Drives Edit_New_Activity in Robolectric with native graphics and checks the photo preview, the
 * category tabs and their item lists, stickers added through ImageLoader, colour swatches,
 * opacity, sticker handles, capture on Next, and the transparent-border trim. setUp clears shared
 * static state, writes a 30x20 PNG that is red on the left half and blue on the right, and
 * launches the activity with that file's URI. The helpers v, touch and addSticker find views by id
 * name, dispatch raw touches and place a real sticker. Any test that needs a selected sticker
 * calls addSticker first.
 */
package zalledex.girls.photo.editor.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import adapter.OptionAdapter;
import app.editor.listeners.HairBobcutItemListener;
import app.editor.listeners.EditNewStickerOpacityListener;
import da.AppConstants;
import editor.sticker.StickerView;
import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Sub_File.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNewActivityTest {
    /**
     * Rebuilt in setUp for every test, so no view state carries over between tests.
     */
    Edit_New_Activity a;

    @Before
    public void setUp() throws Exception {
        // These statics live for the whole JVM and earlier tests change them. Clearing them means
        // this launch sets secondBitmap afresh and imageSelected starts false, which the toasts in
        // opacityPanelNeedsSticker depend on.
        Edit_New_Activity.imageSelected = false;
        AppConstants.secondBitmap = null;
        AppConstants.fourthBitmap = null;
        // ImageLoader is a process-wide singleton, so it is torn down when already initialised and
        // the activity can initialise it again for this test's application.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            // Columns 0 to 14 become red and 15 to 29 stay blue, so a capture can be checked for
            // red at its left edge and blue at its right edge.
            for (int x = 0; x < 15; x++) for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.RED);
            // PNG is lossless, so the exact colours survive the round trip through the file.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity takes the photo from the "imageUri" extra as a file URI string.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Edit_New_Activity.class).putExtra("imageUri", Uri.fromFile(f).toString());
        // visible() attaches the window so views are laid out with real sizes. List children and
        // the touch coordinates used below depend on that.
        a = Robolectric.buildActivity(Edit_New_Activity.class, i).setup().visible().get();
        // Runs work posted to the main thread during startup before any test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View v(String name) {
        // Resolves the id by name at run time, so the row table in
        // tabsAndCategoryButtonsSwitchLists can name views as plain strings. An unknown name
        // resolves to id 0.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    int assetPixel(String path) throws Exception {
        // Decodes the asset again and samples pixel (20,20). Tests compare this with the same
        // pixel of a list cell, a sticker or a capture to show that the asset is what appears.
        return BitmapFactory.decodeStream(a.getAssets().open(path)).getPixel(20, 20);
    }

    static void touch(View view, int action, float x, float y) {
        // Event time and down time are both 0 and meta state is 0. The event comes from a pool, so
        // it is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Adds the second bobcut item as a sticker with a real tap on the list and waits for its image. */
    StickerView addSticker() throws Exception {
        // Child 1 is the cell for hair_bobcut_2, because the list lays out two children. Adding 5
        // to its left edge, with y at 5, puts the tap inside that cell.
        View item = a.hairList.getChildAt(1);
        float x = item.getLeft() + 5;
        // A down then an up at one point is a real tap on the list, so the item listener runs as
        // it would for a user rather than being called directly.
        touch(a.hairList, MotionEvent.ACTION_DOWN, x, 5);
        touch(a.hairList, MotionEvent.ACTION_UP, x, 5);
        // A new sticker is always appended, so it is the container's last child.
        StickerView s = (StickerView) a.stickerContainer.getChildAt(a.stickerContainer.getChildCount() - 1);
        // The sticker shows R.mipmap.img_loading until ImageLoader delivers the asset. The loop
        // polls up to 500 times at 10 ms, about 5 s, and runs the main looper each time so the
        // result can arrive. If loading never finishes, the loop just ends and later asserts fail.
        for (int n = 0; n < 500 && shadowOf(s.imageView.getDrawable()).getCreatedFromResId() == R.mipmap.img_loading; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass runs anything posted together with the final image.
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void opensPhotoWithBobcutList() throws Exception {
        // 30 is the width of the PNG from setUp, so the photo was decoded at full size into
        // secondBitmap.
        assertEquals(30, AppConstants.secondBitmap.getWidth());
        // The preview shows that very Bitmap instance, not a copy.
        assertSame(AppConstants.secondBitmap, ((BitmapDrawable) a.imagePreview.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, a.hairPanel.getVisibility());
        assertTrue(a.hairList.getAdapter() instanceof OptionAdapter);
        // Adapter items are asset paths made of the folder plus the file name.
        assertEquals("w_hair_bobcut/hair_bobcut_1.png", a.hairList.getAdapter().getItem(0));
        assertEquals(2, a.hairList.getChildCount());
        // Matching cell 1 with the second bobcut asset at the same pixel shows the cell loaded
        // that image.
        Bitmap cell = ((BitmapDrawable) ((android.widget.ImageView) a.hairList.getChildAt(1)).getDrawable()).getBitmap();
        assertEquals(assetPixel("w_hair_bobcut/hair_bobcut_2.png"), cell.getPixel(20, 20));
        assertTrue(a.hairList.getOnItemClickListener() instanceof HairBobcutItemListener);
    }

    @Test
    public void tabsAndCategoryButtonsSwitchLists() throws Exception {
        // Fields per row: view to click, gallery list id, title view id, expected title, asset
        // folder, expected item-listener class name, and, for the five category buttons only, the
        // tab that must end up selected. For example "hairButton ... hairBobcutTab" clicks
        // hairButton and expects hairBobcutTab highlighted.
        String[] rows = {
                "hairBobcutTab hairGaleery hairTitle Bobcut w_hair_bobcut EditNewHairBobcutAltListener",
                "hairBridalTab hairGaleery hairTitle Bridal w_hair_bridal NewBridalHairItemClickListener",
                "hairCurlyTab hairGaleery hairTitle Curly w_hair_curly NewCurlyHairItemClickListener",
                "hairLongTab hairGaleery hairTitle Long w_hair_long NewLongHairItemClickListener",
                "hairStraightTab hairGaleery hairTitle Straight w_hair_straight HairStraightItemListener",
                "hairWavyTab hairGaleery hairTitle Wavy w_hair_wavy HairWavyItemListener",
                "eyesDesignerTab eyesGallery eyesTitle Designer w_eyes_designer EyesDesignerItemListener",
                "eyesPartyTab eyesGallery eyesTitle Party w_eyes_party EyesPartyItemListener",
                "eyesScaryTab eyesGallery eyesTitle Scary w_eyes_scary EyesScaryItemListener",
                "eyesWeddingTab eyesGallery eyesTitle Wedding w_eyes_wedding EyesWeddingItemListener",
                "eyesLensTab eyesGallery eyesTitle Lens w_eyes_lens EyesLensItemListener",
                "lipsColorsTab lipsGallery lipsTitle Colors w_lips_colors LipsColorsItemListener",
                "lipsDesignerTab lipsGallery lipsTitle Designer w_lips_designer LipsDesignerItemListener",
                "lipsScaryTab lipsGallery lipsTitle Scary w_lips_scary LipsScaryItemListener",
                "lipsShinyTab lipsGallery lipsTitle Shiny w_lips_shinny LipsShinnyItemListener",
                "makeupEyebrowsTab makeupGallery makeupTitle Eyebrows w_makeup_eyebrows EditEyebrowsClickListener",
                "makeupEyelashesTab makeupGallery makeupTitle Eyeleshes w_makeup_eyeleshes EditEyelashesClickListener",
                "makeupBlushTab makeupGallery makeupTitle Blush w_makeup_blush EditBlushClickListener",
                "makeupMaskTab makeupGallery makeupTitle Mask w_makeup_mask EditMaskClickListener",
                "styleCrownTab styleGallery styleTitle Crown w_style_crown CrownStyleItemListener",
                "styleCapTab styleGallery styleTitle Cap w_style_cap EditCapClickListener",
                "styleSuitTab styleGallery styleTitle Suit w_style_suit EditSuitClickListener",
                "styleSunglassTab styleGallery styleTitle Sunglass w_style_sunglass EditSunglassClickListener",
                "styleTattooTab styleGallery styleTitle Tattoo w_style_tatto EditTattooClickListener",
                "styleJewelleryTab styleGallery styleTitle Jewellery w_style_jewellery EditJewelleryClickListener",
                "hairButton hairGaleery hairTitle Bobcut w_hair_bobcut EditNewHairBobcutListener hairBobcutTab",
                "eyesButton eyesGallery eyesTitle Designer w_eyes_designer EditNewEyesDesignerListener eyesDesignerTab",
                "lipsButton lipsGallery lipsTitle Colors w_lips_colors EditNewLipsColorsListener lipsColorsTab",
                "makeupButton makeupGallery makeupTitle Eyebrows w_makeup_eyebrows EditNewMakeupEyebrowsListener makeupEyebrowsTab",
                "styleButton styleGallery styleTitle Crown w_style_crown EditNewStyleCrownListener styleCrownTab"};
        for (String row : rows) {
            String[] c = row.split(" ");
            v(c[0]).performClick();
            // A tab row expects itself to be selected; a button row expects the tab in field 6.
            String tab = c.length > 6 ? c[6] : c[0];
            // Checks every tab in the table against the clicked row. Only the expected tab may
            // have btn_selected and all the others must have button_shape_gray, so exactly one tab
            // is highlighted at a time.
            for (String r : rows) {
                String t = r.split(" ")[0];
                if (t.endsWith("Tab")) {
                    int bg = shadowOf(v(t).getBackground()).getCreatedFromResId();
                    assertEquals(row + " " + t, t.equals(tab) ? R.drawable.btn_selected : R.drawable.button_shape_gray, bg);
                }
            }
            assertEquals(c[3], ((TextView) v(c[2])).getText().toString());
            // hair gives w_forehead, eyes gives w_eyes, lips gives w_lips, and every other row,
            // makeup and style alike, gives w_makeup. Makeup rows read makeupIcon; all others read
            // categoryIcon.
            int icon = c[0].startsWith("hair") ? R.drawable.w_forehead : c[0].startsWith("eyes") ? R.drawable.w_eyes : c[0].startsWith("lips") ? R.drawable.w_lips : R.drawable.w_makeup;
            assertEquals(row, icon, shadowOf((c[0].startsWith("makeup") ? a.makeupIcon : a.categoryIcon).getDrawable()).getCreatedFromResId());
            HorizontalListView list = (HorizontalListView) v(c[1]);
            // All galleries share the single a.adapter, which is refilled for each category.
            assertSame(a.adapter, list.getAdapter());
            // The first item is the folder plus the first name AssetManager.list returns for it.
            assertEquals(c[4] + "/" + a.getAssets().list(c[4])[0], list.getAdapter().getItem(0));
            assertEquals(row, c[5], list.getOnItemClickListener().getClass().getSimpleName());
            // The list's grandparent is the panel that has to be showing.
            assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).getVisibility());
        }
        // After every tab and button has been visited, the main panel and the opening hair panel
        // are both hidden.
        assertEquals(View.GONE, a.mainPanel.getVisibility());
        assertEquals(View.GONE, a.hairPanel.getVisibility());
    }

    @Test
    public void itemTapAddsStickerThroughImageLoader() throws Exception {
        StickerView s = addSticker();
        // The container holds one child besides stickers, so one sticker brings the count to 2.
        assertEquals(2, a.stickerContainer.getChildCount());
        // Picking an item closes the sub panel that held the list.
        assertEquals(View.GONE, a.hairSubPanel.getVisibility());
        assertTrue(Edit_New_Activity.imageSelected);
        // A sticker added by a tap is not recorded in stickerList; it lives only in the container.
        assertTrue(a.stickerList.isEmpty());
        assertSame(s, a.selectedSticker);
        Bitmap shown = ((BitmapDrawable) s.imageView.getDrawable()).getBitmap();
        // The sticker shows the tapped asset, bobcut 2, not the loading image.
        assertEquals(assetPixel("w_hair_bobcut/hair_bobcut_2.png"), shown.getPixel(20, 20));
    }

    @Test
    public void swatchesColourSelectedSticker() throws Exception {
        a.colorButton5.performClick();
        // With no sticker, a swatch only shows this toast. The text is matched exactly as the
        // activity spells it.
        assertEquals("Please Select Stricker First", ShadowToast.getTextOfLatestToast());
        StickerView s = addSticker();
        // Swatches c1 to c25 map to swatchColors[0] to [24]. Each click stores the parsed colour
        // as the image view's tag and sets a LightingColorFilter whose multiply is that colour.
        for (int n = 1; n <= 25; n++) {
            v("c" + n).performClick();
            int colour = Color.parseColor(a.swatchColors[n - 1]);
            assertEquals(colour, s.imageView.getTag());
            assertEquals(colour, ((LightingColorFilter) s.imageView.getDrawable().getColorFilter()).getColorMultiply());
        }
        // c0 has no entry in the array and sets plain black.
        v("c0").performClick();
        assertEquals(Color.BLACK, s.imageView.getTag());
    }

    @Test
    public void opacityPanelNeedsSticker() throws Exception {
        // Opacity needs a sticker: without one it shows a toast and the panel stays GONE.
        a.opacityButton.performClick();
        assertEquals("Please Add Stricker First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.opacityPanel.getVisibility());
        // With imageSelected still false from setUp, back-to-main shows this toast instead of
        // switching panels.
        a.backToMainButton.performClick();
        assertEquals("Please First Select Image", ShadowToast.getTextOfLatestToast());
        StickerView s = addSticker();
        a.opacityButton.performClick();
        assertEquals(View.VISIBLE, a.opacityPanel.getVisibility());
        assertEquals(View.GONE, a.mainPanel.getVisibility());
        EditNewStickerOpacityListener l = (EditNewStickerOpacityListener) shadowOf(a.opacitySeekBar).getOnSeekBarChangeListener();
        // Progress 40 gives an opacity of 0.4, which shows the seek bar value is divided by 100.
        l.onProgressChanged(a.opacitySeekBar, 40, true);
        assertEquals(0.4f, s.getOpacity(), 0.001f);
        // Back-to-main now works, because adding a sticker set imageSelected. It shows the main
        // panel and hides the opacity and hair panels.
        a.backToMainButton.performClick();
        assertEquals(View.VISIBLE, a.mainPanel.getVisibility());
        assertEquals(View.GONE, a.opacityPanel.getVisibility());
        assertEquals(View.GONE, a.hairPanel.getVisibility());
    }

    @Test
    public void stickersSelectAndUseTheirHandles() throws Exception {
        StickerView first = addSticker();
        // addSticker hides hairSubPanel, so it is shown again before the second tap on the list.
        a.hairSubPanel.setVisibility(View.VISIBLE);
        StickerView second = addSticker();
        assertSame(second, a.selectedSticker);
        // A down on an empty spot of the container at (200,100) clears the selection, hiding the
        // handles on both stickers.
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, 200, 100);
        assertEquals(View.GONE, first.deleteButton.getVisibility());
        assertEquals(View.GONE, second.rotateButton.getVisibility());
        // Touching a sticker's image selects it, moves it to the front as the last child (index
        // 2), and shows only its handles.
        touch(first.imageView, MotionEvent.ACTION_DOWN, 20, 20);
        assertSame(first, a.selectedSticker);
        assertSame(first, a.stickerContainer.getChildAt(2));
        assertEquals(View.VISIBLE, first.deleteButton.getVisibility());
        assertEquals(View.GONE, second.deleteButton.getVisibility());
        // The drag goes from (20,20) to (50,40), a shift of (30,20). The asserts show the sticker
        // started at the container origin and now sits at left 30 and top 20.
        touch(first.imageView, MotionEvent.ACTION_MOVE, 50, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, first.getLeft());
        assertEquals(20, first.getTop());
        int width = first.getWidth();
        // Dragging the scale handle 20 px right widens the sticker by 40, twice the drag. The next
        // drag, 30 px down, adds 60 to the height and leaves the width unchanged.
        touch(first.scaleButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(first.scaleButton, MotionEvent.ACTION_MOVE, 120, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width + 40, first.getWidth());
        int height = first.getHeight();
        touch(first.scaleButton, MotionEvent.ACTION_DOWN, 100, 100);
        touch(first.scaleButton, MotionEvent.ACTION_MOVE, 100, 130);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(width + 40, first.getWidth());
        assertEquals(height + 60, first.getHeight());
        int[] at = new int[2];
        a.stickerContainer.getLocationOnScreen(at);
        // The sticker's centre in screen coordinates, which is what the rotate handle's events are
        // measured against.
        int cx = at[0] + first.getLeft() + first.getWidth() / 2, cy = at[1] + first.getTop() + first.getHeight() / 2;
        // Starting 50 px right of centre and moving to 50 px below it sweeps 90 degrees, positive
        // because screen y grows downward. The assert allows 1 degree either way.
        touch(first.rotateButton, MotionEvent.ACTION_DOWN, cx + 50, cy);
        touch(first.rotateButton, MotionEvent.ACTION_MOVE, cx, cy + 50);
        assertEquals(90f, first.getRotation(), 1f);
        first.flipButton.performClick();
        // Flip mirrors the image by setting scaleX to -1.
        assertEquals(-1f, first.imageView.getScaleX(), 0f);
        first.deleteButton.performClick();
        // Delete removes only first, so second falls back to index 1 behind the non-sticker child.
        assertEquals(2, a.stickerContainer.getChildCount());
        assertSame(second, a.stickerContainer.getChildAt(1));
    }

    /**
     * Scans every pixel for an exact colour match. Capture tests use it because they do not pin
     * where the sticker lands.
     */
    static boolean holds(Bitmap b, int colour) {
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getPixel(x, y) == colour) return true;
        return false;
    }

    @Test
    public void nextCapturesPhotoWithStickersHomeAndBack() throws Exception {
        // Next with no sticker captures only the photo into fourthBitmap.
        a.nextButton.performClick();
        Bitmap photo = AppConstants.fourthBitmap;
        // The capture keeps the source's 3:2 shape, with 2w and 3h allowed to differ by 3, plus
        // red at the left edge and blue at the right, halfway down.
        assertEquals(photo.getWidth() * 2, photo.getHeight() * 3, 3);
        assertEquals(Color.RED, photo.getPixel(0, photo.getHeight() / 2));
        assertEquals(Color.BLUE, photo.getPixel(photo.getWidth() - 1, photo.getHeight() / 2));
        StickerView s = addSticker();
        a.nextButton.performClick();
        Bitmap out = AppConstants.fourthBitmap;
        assertTrue(holds(out, Color.RED) && holds(out, Color.BLUE));
        // With a sticker present, the capture holds both photo colours and the sticker's sample
        // pixel.
        assertTrue(holds(out, assetPixel("w_hair_bobcut/hair_bobcut_2.png")));
        // The sticker's delete handle is hidden after capture.
        assertEquals(View.GONE, s.deleteButton.getVisibility());
        // Next opens BackgroundActivity, home opens StartActivity, and system back finishes the
        // editor.
        assertEquals(BackgroundActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.homeButton.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void trimKeepsOnlyVisiblePixels() {
        Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // A freshly created bitmap is fully transparent, and trimming that gives null.
        assertNull(a.trimTransparentBorder(b));
        b.eraseColor(0);
        // Visible pixels span x 10 to 29 in rows 5 and 14, so the trim is 20 wide (10..29) and 10
        // tall (5..14). The half-alpha red still counts as visible and lands at (0,0).
        for (int x = 10; x < 30; x++) {
            b.setPixel(x, 5, 0x80FF0000);
            b.setPixel(x, 14, Color.BLUE);
        }
        Bitmap t = a.trimTransparentBorder(b);
        assertEquals(20, t.getWidth());
        assertEquals(10, t.getHeight());
        assertEquals(0x80FF0000, t.getPixel(0, 0));
    }
}
