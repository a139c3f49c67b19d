/*
 * Drives Act_TextEffect under Robolectric by clicking its views by id, answering its dialogs and
 * calling its seek bar listeners directly. It then reads the result back from editText: gravity,
 * typeface, paint flags, colour, shadow, shader and size. It also checks panel visibility, the
 * stored text spans, and the static resultBitmap with the finish result code. Every test gets a
 * fresh activity from setUp.
 */
package zalledex.girls.photo.editor.TextDemo_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.textedit.GradientFactory;
import zalledex.girls.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_TextEffectTest {
    private Act_TextEffect activity;

    @Before
    public void setUp() {
        // resultBitmap is static and outlives each activity, so it is cleared before building one;
        // otherwise the null check in the done test could see a bitmap left by an earlier test.
        Act_TextEffect.resultBitmap = null;
        activity = Robolectric.buildActivity(Act_TextEffect.class).setup().get();
    }

    /**
     * performClick runs the view's click listener synchronously. A null view, when the id is
     * missing from the layout, throws NullPointerException here.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Presses OK on the most recent dialog, which must be an AlertDialog. It then idles the main
     * looper so that work posted by the button's listener runs before the asserts.
     */
    private void pickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the listener with fromUser true and never calls setProgress, so the bar's own progress
     * is left unchanged and only the activity's reaction is tested.
     */
    private static void drag(SeekBar bar, int progress) {
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void opensWithTaggedFieldAndTheFontList() {
        assertEquals("text_tv", activity.editText.getTag());
        Spinner spinner = activity.findViewById(R.id.text_font_spinner);
        assertEquals(24, spinner.getAdapter().getCount());
        View row = spinner.getAdapter().getView(3, null, spinner);
        assertEquals("Font", ((TextView) row.findViewById(R.id.fontTextView)).getText().toString());
    }

    @Test
    public void alignAndStyleButtons() {
        click(R.id.text_align_right);
        // The mask keeps only the horizontal bits, so any vertical gravity on the field does not
        // affect the comparison.
        assertEquals(Gravity.RIGHT, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.text_align_center);
        assertEquals(Gravity.CENTER_HORIZONTAL, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.text_align_left);
        assertEquals(Gravity.LEFT, activity.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.text_bold);
        click(R.id.text_italic);
        // Bold and italic toggle independently: both on gives BOLD_ITALIC, and a second bold click
        // removes only bold.
        assertEquals(Typeface.BOLD_ITALIC, activity.editText.getTypeface().getStyle());
        click(R.id.text_bold);
        assertEquals(Typeface.ITALIC, activity.editText.getTypeface().getStyle());
        click(R.id.text_underline);
        click(R.id.text_strike);
        int flags = Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
        // Only these two bits are compared, so other paint flags such as anti-aliasing don't
        // matter.
        assertEquals(flags, activity.editText.getPaintFlags() & flags);
        click(R.id.text_underline);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, activity.editText.getPaintFlags() & flags);
    }

    @Test
    public void tabsOpenOnePanelGroupAndClose() {
        View color = activity.colorPanel, text = activity.textPanelLayout, font = activity.fontPanel;
        View shadow = activity.shadowPanel, shader = activity.shaderPanel;
        // Every panel starts hidden.
        for (View panel : new View[]{color, text, font, shadow, shader}) assertEquals(View.GONE, panel.getVisibility());
        click(R.id.text_tab_color);
        assertEquals(View.VISIBLE, color.getVisibility());
        // The shadow tab opens two panels at once, shadow and shader, and hides the colour panel.
        click(R.id.text_tab_shadow);
        assertEquals(View.GONE, color.getVisibility());
        assertEquals(View.VISIBLE, shadow.getVisibility());
        assertEquals(View.VISIBLE, shader.getVisibility());
        click(R.id.text_tab_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, shader.getVisibility());
        click(R.id.text_tab_font);
        assertEquals(View.VISIBLE, font.getVisibility());
        // Clicking the open tab again closes its panel.
        click(R.id.text_tab_font);
        assertEquals(View.GONE, font.getVisibility());
    }

    @Test
    public void eachSpinnerPositionSetsTheFontItsRowShows() {
        Spinner spinner = activity.findViewById(R.id.text_font_spinner);
        Paint shown = new Paint(), set = new Paint();
        for (int i = 0; i < 24; i++) {
            Typeface before = activity.editText.getTypeface();
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            // Identity comparison: every position, 0 included, must install a new Typeface object,
            // not just keep the current one.
            assertTrue(before != activity.editText.getTypeface());
            shown.setTypeface((Typeface) spinner.getAdapter().getItem(i));
            set.setTypeface(activity.editText.getTypeface());
            // Typefaces are not compared directly; the width of a string mixing wide and narrow
            // glyphs, drawn with the row's font and with the field's font, must match within 0.01
            // px.
            assertEquals("position " + i, shown.measureText("Wide mmm iii"), set.measureText("Wide mmm iii"), 0.01f);
        }
    }

    @Test
    public void presetsPickerAndAlphaSetTheTextColour() {
        int[] presets = {0xffff0000, 0xffe6046e, 0xfffc9822, 0xffae1b98, 0xff083975, 0xff00ff00, 0xff0000ff, 0xffffff00, 0xffffffff, 0xff000000};
        for (int i = 0; i < presets.length; i++) {
            // Assumes the ten colour button ids are consecutive from text_color_red, in the same
            // order as presets.
            click(R.id.text_color_red + i);
            assertEquals(presets[i], activity.editText.getCurrentTextColor());
        }
        click(R.id.text_color_red);
        // The alpha bar keeps the colour's red, green and blue.
        drag(activity.alphaSeekBar, 128);
        // Progress 128 is 0x80, so full-alpha red 0xffff0000 becomes 0x80ff0000.
        assertEquals(0x80ff0000, activity.editText.getCurrentTextColor());
        click(R.id.text_color_picker);
        pickOk();
        // Confirming the picker without changes gives back the red at full alpha and moves the
        // alpha bar back to 255.
        assertEquals(0xffff0000, activity.editText.getCurrentTextColor());
        assertEquals(255, activity.alphaSeekBar.getProgress());
    }

    @Test
    public void shadowShadersGradientAndSize() {
        click(R.id.text_shadow_color);
        pickOk();
        assertEquals(Color.BLACK, activity.editText.getShadowColor());
        // Pins one point of the shadow mapping: progress 11 gives radius 5 and x offset 5.
        drag(activity.opacitySeekBar, 11);
        assertEquals(5f, activity.editText.getShadowRadius(), 0f);
        assertEquals(5f, activity.editText.getShadowDx(), 0f);
        for (int i = 0; i < 36; i++) {
            // Assumes the 36 shader button ids are consecutive from text_shader_sh1.
            click(R.id.text_shader_sh1 + i);
            assertTrue(activity.editText.getPaint().getShader() instanceof BitmapShader);
        }
        click(R.id.text_shader_clear);
        assertNull(activity.editText.getPaint().getShader());
        activity.editText.setText("Gradient");
        // An unspecified measure followed by layout at the measured size gives the field a
        // non-zero size, which the gradient is built from.
        activity.editText.measure(0, 0);
        activity.editText.layout(0, 0, activity.editText.getMeasuredWidth(), activity.editText.getMeasuredHeight());
        click(R.id.text_gradient);
        assertNotNull(activity.editText.getPaint().getShader());
        // The gradient shader must not be a texture shader.
        assertFalse(activity.editText.getPaint().getShader() instanceof BitmapShader);
        // On a one-pixel field every random pick is 0, which is no radius for a radial gradient.
        assertNotNull(new GradientFactory(activity, new Point(1, 1)).radialGradient());
        assertEquals(70, activity.textSizeSeekBar.getMax());
        assertEquals(30, activity.textSizeSeekBar.getProgress());
        // setProgress also notifies the listener, with fromUser false. The size is in sp, so at a
        // scaled density of 1 the expected size is 40 px.
        activity.textSizeSeekBar.setProgress(40);
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(40 * sp, activity.editText.getTextSize(), 0.01f);
    }

    @Test
    public void partialSelectionIsStoredBeforeAColour() {
        activity.editText.setText("Hello");
        assertTrue(activity.editText.requestFocus());
        // Offsets 1 to 3 of "Hello" select "el"; the colour click must record that range as one
        // span and also set the field's colour.
        activity.editText.setSelection(1, 3);
        click(R.id.text_color_green);
        assertEquals(1, activity.textSpans.size());
        assertEquals(1, activity.textSpans.get(0).start);
        assertEquals(3, activity.textSpans.get(0).end);
        assertEquals(0xff00ff00, activity.editText.getCurrentTextColor());
    }

    @Test
    public void doneNeedsTextThenReturnsTheCroppedCanvas() {
        // With empty text, done only sets the field's error; the activity does not finish and no
        // bitmap is published.
        click(R.id.text_done);
        assertEquals("Please Enter Text", activity.editText.getError().toString());
        assertFalse(activity.isFinishing());
        assertNull(Act_TextEffect.resultBitmap);

        activity.editText.setText("Hi");
        click(R.id.text_shader_sh1);
        int exactly = View.MeasureSpec.EXACTLY;
        activity.canvasFrame.measure(View.MeasureSpec.makeMeasureSpec(600, exactly), View.MeasureSpec.makeMeasureSpec(300, exactly));
        // An exact 600 by 300 measure and layout give the frame a size to draw; the result must
        // come back cropped smaller than the frame in both dimensions.
        activity.canvasFrame.layout(0, 0, 600, 300);
        click(R.id.text_done);
        Bitmap result = Act_TextEffect.resultBitmap;
        assertNotNull(result);
        assertTrue(result.getWidth() < 600 && result.getHeight() < 300);
        // The top-left pixel of the decoded sh1 texture must appear somewhere in the result, which
        // shows the text was painted with that texture.
        int sh1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sh1).getPixel(0, 0);
        boolean found = false;
        for (int y = 0; y < result.getHeight() && !found; y++)
            for (int x = 0; x < result.getWidth() && !found; x++) found = result.getPixel(x, y) == sh1;
        assertTrue("text painted with the sh1 texture", found);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonAndSystemBackClose() {
        click(R.id.text_back);
        assertTrue(activity.isFinishing());
        Act_TextEffect other = Robolectric.buildActivity(Act_TextEffect.class).setup().get();
        // System back must finish the activity just as the on-screen back button does.
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
