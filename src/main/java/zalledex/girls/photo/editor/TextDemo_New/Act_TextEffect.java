/*
 * Implements a text styling screen around one EditText and exports the styled result as a cropped
 * bitmap. onCreate binds every control to this activity or to the helper listeners and fills the
 * font spinner. onClick then routes each tap: alignment and bold, italic, underline and
 * strikethrough act on the whole view; tab taps swap which panel is visible; color and texture
 * taps either restyle the whole paint or, outside the default mode keys, go through
 * captureSelection and then applyTextColor or applyShaderName. Those two rewrite the TextStyle
 * list chosen by the EditText's tag and rebuild its text. The done tap draws canvasFrame into a
 * bitmap, trims the fully transparent border, stores it in the static resultBitmap and finishes
 * with RESULT_OK.
 */
package zalledex.girls.photo.editor.TextDemo_New;

import yuku.ambilwarna.AmbilWarnaDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import base.BaseActivity;
import common.FontLoader;
import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Activity.AdUtils;

import textedit.CustomTypefaceSpan;
import app.textedit.FontAdapter;
import app.textedit.FontSpinnerListener;
import app.textedit.GradientFactory;
import app.textedit.ShaderSpan;
import app.textedit.ShadowColorPickListener;
import app.textedit.ShadowSeekListener;
import app.textedit.ShadowSpan;
import app.textedit.TextBackClickListener;
import app.textedit.TextColorPickListener;
import app.textedit.TextColorSeekListener;
import app.textedit.TextSizeSeekListener;
import app.textedit.TextStyle;

import java.util.ArrayList;
import java.util.Random;

/**
 * Receives every button and tab click itself through View.OnClickListener, so onClick tells
 * sources apart by view id. Seek bars, the spinner and the color dialogs report to the separate
 * listener classes, each built with this activity.
 */
public class Act_TextEffect extends BaseActivity implements View.OnClickListener
{
    /**
     * Bound to the text_back view; its clicks go to a TextBackClickListener built with this
     * activity.
     */
    public ImageView shadowButtonImage;
    public EditText editText; // Main EditText where text is entered and edited
    public Button alignLeftButton; // Button to align text to the left
    public Button alignCenterButton; // Button to align text to the center
    public Button alignRightButton; // Button to align text to the right
    public Button boldButton; // Button to make text bold
    public Button italicButton; // Button to make text italic
    public Button underlineButton; // Button to underline text
    public Button strikeButton; // Button to add strikethrough to text
    /**
     * Reports changes to a TextColorSeekListener. Each preset color tap sets its progress to 255
     * before the new color is applied.
     */
    public SeekBar alphaSeekBar;
    public LinearLayout alignPanelLayout; // Tab that toggles the color panel
    public LinearLayout stylePanelLayout; // Tab that toggles the text panel
    public LinearLayout fontPanelLayout; // Tab that toggles the font panel
    public RelativeLayout shadowPanel; // Panel holding shadow customization options
    /**
     * Shown or hidden only by the font tab, and hidden when any other tab is tapped.
     */
    public RelativeLayout fontPanel;
    /**
     * Holds the preset color buttons and the picker button. Shown or hidden only by the color tab,
     * and hidden by the others.
     */
    public RelativeLayout colorPanel;
    public RelativeLayout shaderPanel; // Panel for applying shader effects to text
    /**
     * Holds the alignment and style buttons. Shown or hidden only by the text tab, and hidden by
     * the others.
     */
    public LinearLayout textPanelLayout;
    public ArrayList<Typeface> fontList; // List of available font typefaces
    public String colorModeKey = "textclr"; // "textclr" colors the whole text, anything else colors the stored ranges
    public Spinner fontSpinner; // Spinner for selecting font from font list
    public static Bitmap resultBitmap; // Cropped capture of the canvas frame, set when editing is done
    public FontAdapter fontAdapter; // Adapter for displaying list of fonts in Spinner
    public Button shaderButton1; // Shader button 1 for text effects
    public Button shaderButton2; // Shader button 2 for text effects
    public Button shaderButton3; // Shader button 3 for text effects
    public Button shaderButton4; // Shader button 4 for text effects
    public Button shaderButton5; // Shader button 5 for text effects
    public Button shaderButton6; // Shader button 6 for text effects
    public Button shaderButton7; // Shader button 7 for text effects
    public Button shaderButton8; // Shader button 8 for text effects
    public Button shaderButton9; // Shader button 9 for text effects
    public Button shaderButton10; // Shader button 10 for text effects
    public Button shaderButton11; // Shader button 11 for text effects
    public Button shaderButton12; // Shader button 12 for text effects
    public Button shaderButton13; // Shader button 13 for text effects
    public Button shaderButton14; // Shader button 14 for text effects
    public Button shaderButton15; // Shader button 15 for text effects
    public Button shaderButton16; // Shader button 16 for text effects
    public Button shaderButton17; // Shader button 17 for text effects
    public Button shaderButton18; // Shader button 18 for text effects
    public Button shaderButton19; // Shader button 19 for text effects
    public Button shaderButton20; // Shader button 20 for text effects
    public Button shaderButton21; // Shader button 21 for text effects
    public Button shaderButton22; // Shader button 22 for text effects
    public Button shaderButton23; // Shader button 23 for text effects
    public Button shaderButton24; // Shader button 24 for text effects
    public Button shaderButton25; // Shader button 25 for text effects
    public Button shaderButton26; // Shader button 26 for text effects
    public Button shaderButton27; // Shader button 27 for text effects
    public Button shaderButton28; // Shader button 28 for text effects
    public Button shaderButton29; // Shader button 29 for text effects
    public Button shaderButton30; // Shader button 30 for text effects
    public Button shaderButton31; // Shader button 31 for text effects
    public Button shaderButton32; // Shader button 32 for text effects
    public Button shaderButton33; // Shader button 33 for text effects
    public Button shaderButton34; // Shader button 34 for text effects
    public Button shaderButton35; // Shader button 35 for text effects
    public Button shaderButton36; // Shader button 36 for text effects
    public Button gradientButton; // Button to apply a random gradient to the text
    public Button shadowColorButton; // Button to select color for text shadow
    public Button clearShaderButton; // Button to clear applied shader effects
    public ArrayList<TextStyle> textSpans = new ArrayList<>(); // Styled ranges used when the text field's tag is text_tv
    public ArrayList<TextStyle> textSpans1 = new ArrayList<>(); // Styled ranges used when the tag is text_tv1
    public ArrayList<TextStyle> textSpans2 = new ArrayList<>(); // Styled ranges used when the tag is text_tv2
    public ArrayList<TextStyle> textSpans3 = new ArrayList<>(); // Styled ranges used when the tag is text_tv3
    public ArrayList<TextStyle> textSpans4 = new ArrayList<>(); // Styled ranges used when the tag is text_tv4
    public int shadowColor = Color.BLACK; // Default shadow color set to black
    public String shaderName = "null"; // Shader drawable name for text_tv; "null" if none
    public String shaderName1 = "null"; // Shader drawable name for text_tv1; "null" if none

    /**
     * The frame whose drawing becomes the exported image when done is tapped. Anything it holds,
     * not only the EditText, ends up in the capture.
     */
    public FrameLayout canvasFrame;
    public String shaderName2 = "null"; // Shader drawable name for text_tv2; "null" if none
    public String shaderName3 = "null"; // Shader drawable name for text_tv3; "null" if none
    public String shaderName4 = "null"; // Shader drawable name for text_tv4; "null" if none
    public String fontPath = ""; // Font asset path for text_tv; empty keeps the current typeface
    public String fontPath1 = ""; // Font asset path for text_tv1; empty keeps the current typeface
    public String fontPath2 = ""; // Font asset path for text_tv2; empty keeps the current typeface
    public String fontPath3 = ""; // Font asset path for text_tv3; empty keeps the current typeface
    public String fontPath4 = ""; // Font asset path for text_tv4; empty keeps the current typeface
    public boolean isEnabled = true;
    public int viewWidth; // Width of the view
    /**
     * Set together with viewWidth from the EditText's size on each gradient tap, and used as the
     * gradient's size.
     */
    public int viewHeight;
    /**
     * Starts at 30, the same value onCreate gives the text size seek bar as its initial progress.
     */
    public int textSize = 30;

    /**
     * Rebuilt on every gradient tap from the EditText's current size. A gradient therefore matches
     * the view size at tap time, not a size fixed at startup.
     */
    public GradientFactory shaderFactory;
    /**
     * Chooses among the three gradient kinds; the nextInt(3) call yields 0, 1 or 2.
     */
    public Random random = new Random();
    /**
     * The most recent gradient shader installed on the EditText's paint. A preset color or a
     * shader clear in whole-text mode replaces it on the paint with null.
     */
    public Shader currentShader;

    /**
     * Initialises the screen. It must run setContentView before any findViewById, and it builds
     * the font list before handing that list to the spinner's adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The superclass is BaseActivity, so its setup runs before this layout is inflated.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds every view id looked up below. A missing id would make
        // the following setOnClickListener calls fail.
        setContentView(R.layout.activity_text_effect);
        // Puts the window in fullscreen mode, so the status bar does not cover the editor.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The EditText whose paint, typeface, flags and tag every later handler reads and changes.
        editText=findViewById(R.id.text_edit);
        alignLeftButton=findViewById(R.id.text_align_left);
        // Each style and alignment button shares the single onClick below, where its id selects
        // the branch.
        alignLeftButton.setOnClickListener(this);
        alignCenterButton=findViewById(R.id.text_align_center);
        alignCenterButton.setOnClickListener(this);
        alignRightButton=findViewById(R.id.text_align_right);
        alignRightButton.setOnClickListener(this);
        boldButton=findViewById(R.id.text_bold);
        boldButton.setOnClickListener(this);
        italicButton=findViewById(R.id.text_italic);
        italicButton.setOnClickListener(this);
        underlineButton=findViewById(R.id.text_underline);
        underlineButton.setOnClickListener(this);
        strikeButton=findViewById(R.id.text_strike);
        strikeButton.setOnClickListener(this);
        alphaSeekBar=findViewById(R.id.text_alpha_seek);
        // The image's clicks go to its own listener class rather than to onClick.
        shadowButtonImage=findViewById(R.id.text_back);
        shadowButtonImage.setOnClickListener(new TextBackClickListener(this));

        // Alpha changes go to TextColorSeekListener, which receives this activity and so can reach
        // the same fields that onClick uses.
        alphaSeekBar.setOnSeekBarChangeListener(new TextColorSeekListener(this));

        // Each of the four tabs is a LinearLayout that acts as a button. onClick uses their ids to
        // toggle one panel and hide the rest.
        shadowPanelLayout= 		findViewById(R.id.text_tab_shadow);
        shadowPanelLayout.setOnClickListener(this);
        alignPanelLayout=		findViewById(R.id.text_tab_color);
        alignPanelLayout.setOnClickListener(this);
        stylePanelLayout=		findViewById(R.id.text_tab_text);
        stylePanelLayout.setOnClickListener(this);
        fontPanelLayout=		findViewById(R.id.text_tab_font);
        fontPanelLayout.setOnClickListener(this);

        // These five panels are the ones the tab branches show and hide. The shadow tab controls
        // shaderPanel together with shadowPanel.
        shadowPanel =   		findViewById(R.id.text_shadow_panel);
        fontPanel = 			findViewById(R.id.text_font_panel);
        colorPanel = 			findViewById(R.id.text_color_panel);
        shaderPanel =			findViewById(R.id.text_shader_panel);
        textPanelLayout= findViewById(R.id.text_text_panel);

        // The view that captureCroppedView later draws into the result bitmap.
        canvasFrame=findViewById(R.id.text_canvas);

        // Loads one Typeface per FontLoader call, using the application context. The insertion
        // order below is the order in which the adapter lists them, so any position-based lookup
        // depends on it.
        fontList = new ArrayList<>();
        fontList.add(FontLoader.loadFontI(getApplicationContext()));
        fontList.add(FontLoader.loadFontT(getApplicationContext()));
        fontList.add(FontLoader.loadFontW(getApplicationContext()));
        fontList.add(FontLoader.loadFontX(getApplicationContext()));
        fontList.add(FontLoader.loadFontA(getApplicationContext()));
        fontList.add(FontLoader.loadFontB(getApplicationContext()));
        fontList.add(FontLoader.loadFontC(getApplicationContext()));
        fontList.add(FontLoader.loadFontD(getApplicationContext()));
        fontList.add(FontLoader.loadFontE(getApplicationContext()));
        fontList.add(FontLoader.loadFontF(getApplicationContext()));
        fontList.add(FontLoader.loadFontG(getApplicationContext()));
        fontList.add(FontLoader.loadFontH(getApplicationContext()));
        fontList.add(FontLoader.loadFontJ(getApplicationContext()));
        fontList.add(FontLoader.loadFontK(getApplicationContext()));
        fontList.add(FontLoader.loadFontL(getApplicationContext()));
        fontList.add(FontLoader.loadFontM(getApplicationContext()));
        fontList.add(FontLoader.loadFontN(getApplicationContext()));
        fontList.add(FontLoader.loadFontO(getApplicationContext()));
        fontList.add((FontLoader.loadFontP(getApplicationContext())));
        fontList.add((FontLoader.loadFontQ(getApplicationContext())));
        fontList.add((FontLoader.loadFontR(getApplicationContext())));
        fontList.add((FontLoader.loadFontS(getApplicationContext())));
        fontList.add((FontLoader.loadFontU(getApplicationContext())));
        fontList.add((FontLoader.loadFontV(getApplicationContext())));

        fontSpinner = 			findViewById(R.id.text_font_spinner);
        // The adapter takes this activity, the loaded typefaces and the "Font" string.
        fontAdapter = new FontAdapter(this, fontList,"Font");
        gradientButton=		findViewById(R.id.text_gradient);
        gradientButton.setOnClickListener(this);
        // The adapter is in place before the selection listener is attached. Selections are
        // handled by FontSpinnerListener, not by onClick.
        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setOnItemSelectedListener(new FontSpinnerListener(this));


        // The clear button and the 36 texture buttons below all route to onClick. Each texture id
        // there decodes the drawable with the matching sh name.
        clearShaderButton=findViewById(R.id.text_shader_clear);
        clearShaderButton.setOnClickListener(this);
        shaderButton1=findViewById(R.id.text_shader_sh1);
        shaderButton1.setOnClickListener(this);
        shaderButton2=findViewById(R.id.text_shader_sh2);
        shaderButton2.setOnClickListener(this);
        shaderButton3=findViewById(R.id.text_shader_sh3);
        shaderButton3.setOnClickListener(this);
        shaderButton4=findViewById(R.id.text_shader_sh4);
        shaderButton4.setOnClickListener(this);
        shaderButton5=findViewById(R.id.text_shader_sh5);
        shaderButton5.setOnClickListener(this);
        shaderButton6=findViewById(R.id.text_shader_sh6);
        shaderButton6.setOnClickListener(this);
        shaderButton7=findViewById(R.id.text_shader_sh7);
        shaderButton7.setOnClickListener(this);
        shaderButton8=findViewById(R.id.text_shader_sh8);
        shaderButton8.setOnClickListener(this);
        shaderButton9=findViewById(R.id.text_shader_sh9);
        shaderButton9.setOnClickListener(this);
        shaderButton10=findViewById(R.id.text_shader_sh10);
        shaderButton10.setOnClickListener(this);
        shaderButton11=findViewById(R.id.text_shader_sh11);
        shaderButton11.setOnClickListener(this);
        shaderButton12=findViewById(R.id.text_shader_sh12);
        shaderButton12.setOnClickListener(this);
        shaderButton13=findViewById(R.id.text_shader_sh13);
        shaderButton13.setOnClickListener(this);
        shaderButton14=findViewById(R.id.text_shader_sh14);
        shaderButton14.setOnClickListener(this);
        shaderButton15=findViewById(R.id.text_shader_sh15);
        shaderButton15.setOnClickListener(this);
        shaderButton16=findViewById(R.id.text_shader_sh16);
        shaderButton16.setOnClickListener(this);
        shaderButton17=findViewById(R.id.text_shader_sh17);
        shaderButton17.setOnClickListener(this);
        shaderButton18=findViewById(R.id.text_shader_sh18);
        shaderButton18.setOnClickListener(this);
        shaderButton19=findViewById(R.id.text_shader_sh19);
        shaderButton19.setOnClickListener(this);
        shaderButton20=findViewById(R.id.text_shader_sh20);
        shaderButton20.setOnClickListener(this);
        shaderButton21=findViewById(R.id.text_shader_sh21);
        shaderButton21.setOnClickListener(this);
        shaderButton22=findViewById(R.id.text_shader_sh22);
        shaderButton22.setOnClickListener(this);
        shaderButton23=findViewById(R.id.text_shader_sh23);
        shaderButton23.setOnClickListener(this);
        shaderButton24=findViewById(R.id.text_shader_sh24);
        shaderButton24.setOnClickListener(this);
        shaderButton25=findViewById(R.id.text_shader_sh25);
        shaderButton25.setOnClickListener(this);
        shaderButton26=findViewById(R.id.text_shader_sh26);
        shaderButton26.setOnClickListener(this);
        shaderButton27=findViewById(R.id.text_shader_sh27);
        shaderButton27.setOnClickListener(this);
        shaderButton28=findViewById(R.id.text_shader_sh28);
        shaderButton28.setOnClickListener(this);
        shaderButton29=findViewById(R.id.text_shader_sh29);
        shaderButton29.setOnClickListener(this);
        shaderButton30=findViewById(R.id.text_shader_sh30);
        shaderButton30.setOnClickListener(this);
        shaderButton31=findViewById(R.id.text_shader_sh31);
        shaderButton31.setOnClickListener(this);
        shaderButton32=findViewById(R.id.text_shader_sh32);
        shaderButton32.setOnClickListener(this);
        shaderButton33=findViewById(R.id.text_shader_sh33);
        shaderButton33.setOnClickListener(this);
        shaderButton34=findViewById(R.id.text_shader_sh34);
        shaderButton34.setOnClickListener(this);
        shaderButton35=findViewById(R.id.text_shader_sh35);
        shaderButton35.setOnClickListener(this);
        shaderButton36=findViewById(R.id.text_shader_sh36);
        shaderButton36.setOnClickListener(this);


        // Registers the ten preset color buttons and the color picker button in one loop; each id
        // has its own case in onClick.
        for (int id : new int[]{R.id.text_color_red, R.id.text_color_rose, R.id.text_color_orange, R.id.text_color_purple, R.id.text_color_navy, R.id.text_color_green, R.id.text_color_blue, R.id.text_color_yellow, R.id.text_color_white, R.id.text_color_black, R.id.text_color_picker})
            findViewById(id).setOnClickListener(this);
        shadowColorButton=findViewById(R.id.text_shadow_color);
        shadowColorButton.setOnClickListener(this);
        // Despite the field name, this is the text_done view. Its click validates the text and
        // finishes the screen with the captured bitmap.
        colorPickerImage =findViewById(R.id.text_done);
        colorPickerImage.setOnClickListener(this);
        opacitySeekBar=findViewById(R.id.text_shadow_size);
        // Starts the shadow seek bar at 1 before attaching its listener, so the start value does
        // not pass through ShadowSeekListener.
        opacitySeekBar.setProgress(1);
        opacitySeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));

        textSizeSeekBar=findViewById(R.id.text_size_seek);
        // The text size seek bar runs from 0 to 70 and starts at 30, the same as the textSize
        // field.
        textSizeSeekBar.setMax(70);
        textSizeSeekBar.setProgress(30);
        // Size changes go to TextSizeSeekListener, attached after max and progress are set so
        // those two setup calls do not reach it.
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));

    }


    /**
     * Start of the last captured selection. captureSelection resets it to 0 on each call and then
     * narrows it to the focused EditText's selection.
     */
    public int selectionStart=0;
    /**
     * End of the last captured selection, reset to the full text length on each captureSelection
     * call. For "Hello" with nothing focused the captured range is 0 to 5.
     */
    public int selectionEnd=0;

    public ImageView colorPickerImage;
    /**
     * While this stays "textshader", texture and clear taps change the whole EditText paint; any
     * other value sends them to applyShaderName for the stored ranges.
     */
    public String shaderModeKey="textshader";
    /**
     * While this is "textshader", the shadow color dialog opens on the EditText's own shadow
     * color; otherwise it opens on the shadowColor field.
     */
    public String shadowModeKey="textshadow";
    /**
     * Bound to the text_shadow_size view and reported to ShadowSeekListener.
     */
    public SeekBar opacitySeekBar;
    public SeekBar textSizeSeekBar;
    public LinearLayout shadowPanelLayout;
    /**
     * Last color chosen from a preset. The picker dialog uses it as its start color when no other
     * source applies.
     */
    public int currentColor=Color.WHITE;

    /**
     * Dispatches every click registered with this activity by view id. Almost every branch returns
     * on its own. Handlers that change color or texture call captureSelection first, so the
     * selection is recorded before focus and keyboard change. Then the mode key picks the
     * whole-text path or the stored-range path.
     */
    @Override
    @SuppressLint({"WrongConstant", "NewApi"})
    public void onClick(View v)
    {

        // View ids are compared against R.id constants. A view registered in onCreate without a
        // case here reaches default and does nothing.
        switch(v.getId())
        {
            // align left
            case R.id.text_align_left:
            {
                // Alignment sets the gravity of the whole view. Selected text is not touched and
                // no range entry is stored.
                editText.setGravity(Gravity.LEFT);
                return;
            }
            // align right
            case R.id.text_align_right:
            {
                editText.setGravity(Gravity.RIGHT);
                return;
            }
            // align center
            case R.id.text_align_center:
            {
                editText.setGravity(Gravity.CENTER_HORIZONTAL);
                return;
            }
            // bold toggle
            case R.id.text_bold:
            {
                // Decides by the current typeface style. BOLD becomes NORMAL; BOLD_ITALIC drops to
                // NORMAL and then gets ITALIC back; any other style is ORed with BOLD. For
                // example, ITALIC (2) | BOLD (1) gives BOLD_ITALIC (3).
                if(editText.getTypeface().getStyle() == Typeface.BOLD)
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
                else if (editText.getTypeface().getStyle() == Typeface.BOLD_ITALIC)
                {
                    //REMOVE BOLD
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
                    //SET ITALIC
                    editText.setTypeface(editText.getTypeface(), editText.getTypeface().getStyle()|Typeface.ITALIC);
                }

                else
                    //SET BOLD

                    editText.setTypeface(editText.getTypeface(), editText.getTypeface().getStyle()|Typeface.BOLD);
                // This is the only case that uses break instead of return, so only the bold toggle
                // reaches the invalidate and requestLayout after the switch.
                break;
            }
            // italic toggle
            case R.id.text_italic:
            {
                // Mirrors the bold toggle. ITALIC clears to NORMAL; BOLD_ITALIC clears and then
                // ORs BOLD back in; any other style gains ITALIC. For example, BOLD (1) | ITALIC
                // (2) gives 3.
                if(editText.getTypeface().getStyle() == Typeface.ITALIC)
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
                else if(editText.getTypeface().getStyle() == Typeface.BOLD_ITALIC)
                {
                    //REMOVE ITALIC
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
                    //SET BOLD
                    editText.setTypeface(editText.getTypeface(), editText.getTypeface().getStyle()|Typeface.BOLD);
                }

                else
                    //SET ITALIC
                    editText.setTypeface(editText.getTypeface(), editText.getTypeface().getStyle()|Typeface.ITALIC);

                return;
            }
            // underline toggle
            case R.id.text_underline:
            {
                // Checks the underline bit on the view's paint flags. For flags 0x08 | 0x01 the
                // AND with 0x08 matches, so the else branch is skipped and the bit is cleared.
                if ((editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG)
                {
                    // AND with the inverted flag clears only the underline bit and leaves every
                    // other paint flag as it was.
                    editText.setPaintFlags(editText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                else
                {
                    // OR sets the underline bit without touching the other flags. Like the style
                    // toggles, it applies to all the text, not to a selected range.
                    editText.setPaintFlags(editText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                // Underline works on paint flags rather than spans, so it survives applyTextColor
                // and applyShaderName rebuilding the text.
                return;
            }
            // strikethrough toggle
            case R.id.text_strike:
            {

                // Same bit test as underline, using the strike-through flag.
                if ((editText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG)
                {
                    // Clears only the strike-through bit.
                    editText.setPaintFlags(editText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else
                {
                    // Sets only the strike-through bit, for the whole text.
                    editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Returns without the extra invalidate after the switch; the paint flag change is
                // left to the view to redraw.
                return;
            }

            // The color tab hides the other four panels and then flips its own. A second tap on
            // the same tab therefore closes it, and every panel ends up hidden.
            case R.id.text_tab_color:
            {
                shadowPanel.setVisibility(View.GONE);
                shaderPanel.setVisibility(View.GONE);
                textPanelLayout.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);

                // Reads visibility after the other panels were hidden, so the flip depends only on
                // this panel's previous state.
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    colorPanel.setVisibility(View.GONE);
                } else {
                    colorPanel.setVisibility(View.VISIBLE);
                }
                return;
            }
            // The text tab follows the same pattern: it hides the others and toggles the style
            // panel.
            case R.id.text_tab_text:
            {
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);

                // A first tap shows the style panel and a second hides it.
                if (textPanelLayout.getVisibility() == View.VISIBLE) {
                    textPanelLayout.setVisibility(View.GONE);
                } else {
                    textPanelLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // The font tab hides the others and toggles the font panel.
            case R.id.text_tab_font:
            {
                shaderPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                textPanelLayout.setVisibility(View.GONE);

                // The flip is judged only on the font panel's previous state.
                if (fontPanel.getVisibility() == View.VISIBLE) {
                    fontPanel.setVisibility(View.GONE);
                } else {
                    fontPanel.setVisibility(View.VISIBLE);
                }
                return;
            }
            // The shadow tab shows both the shadow panel and the shader panel together, so this
            // tab serves both shadow and texture controls.
            case R.id.text_tab_shadow:
            {
                colorPanel.setVisibility(View.GONE);
                // Shown here first; the toggle below then decides the final state for both panels.
                shaderPanel.setVisibility(View.VISIBLE);
                textPanelLayout.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);

                // Uses only shadowPanel's state to decide, and sets shaderPanel to match. Both
                // become visible together or gone together.
                if (shadowPanel.getVisibility() == View.VISIBLE) {
                    shadowPanel.setVisibility(View.GONE);
                    shaderPanel.setVisibility(View.GONE);
                } else {
                    // Opening the tab shows both panels; the color, text and font panels stay
                    // hidden from the lines above.
                    shadowPanel.setVisibility(View.VISIBLE);
                    shaderPanel.setVisibility(View.VISIBLE);
                }

                return;
            }
            // shadow color picker
            case R.id.text_shadow_color:
            {
                // In the default mode the dialog starts from the EditText's live shadow color. In
                // any other mode it starts from the shadowColor field, which begins as black.
                if(shadowModeKey.equals("textshadow")) {
                    shadowColor = editText.getShadowColor();
                }

                // Opens the AmbilWarna color dialog with that start color. The choice is delivered
                // to ShadowColorPickListener, not handled here.
                new AmbilWarnaDialog(this, shadowColor, new ShadowColorPickListener(this)).show();
                return;
            }
            // done: capture the canvas and return it
            case R.id.text_done:
            {

                // Clearing focus and composing text before the draw keeps the cursor and any
                // input-method composing style out of the captured image.
                this.editText.clearFocus();
                this.editText.clearComposingText();
                // Empty text cannot be exported. The field shows an error and the screen stays
                // open, so no result is set.
                if (this.editText.getText().toString().isEmpty())
                {
                    this.editText.setError("Please Enter Text");
                    return;
                }
                // May store null when every pixel of the frame is fully transparent; cropToOpaque
                // returns null in that case.
                resultBitmap = captureCroppedView(canvasFrame);
                // The result only signals success. Callers read the image from the static
                // resultBitmap, which must be set before finish.
                setResult(Activity.RESULT_OK);
                this.finish();
                return;
            }
            // text color picker
            case R.id.text_color_picker:
            {
                // Records the selection first. A partial selection can add a range entry that the
                // branch below may then read for its start color.
                captureSelection();


                // In whole-text mode the dialog starts from the view's current text color.
                if(colorModeKey.equals("textclr"))
                {
                    currentColor = editText.getCurrentTextColor();
                }
                else
                {
                    // Otherwise the EditText's tag chooses one of the five range lists, using the
                    // same mapping as everywhere else in the class.
                    ArrayList<TextStyle> lst = null;
                    if (editText.getTag().equals("text_tv")) {
                        lst = textSpans;
                    } else if (editText.getTag().equals("text_tv1")) {
                        lst = textSpans1;
                    } else if (editText.getTag().equals("text_tv2")) {
                        lst = textSpans2;
                    } else if (editText.getTag().equals("text_tv3")) {
                        lst = textSpans3;
                    } else if (editText.getTag().equals("text_tv4")) {
                        lst = textSpans4;
                    }
                    // Seeds the dialog with the first stored range's color. When that list is
                    // empty, currentColor keeps its last value.
                    if (lst.size() > 0) {
                        currentColor = lst.get(0).color;
                    }
                }
                // The picked color is delivered to TextColorPickListener rather than applied here.
                new AmbilWarnaDialog(this, currentColor, new TextColorPickListener(this)).show();
                return;
            }
            // random gradient
            case R.id.text_gradient:
            {
                 // Uses the EditText's measured size, so the gradient covers the visible text box.
                 // Before layout both values would be 0.
                 viewWidth = editText.getWidth();
                 viewHeight = editText.getHeight();

                Point size = new Point(viewWidth, viewHeight);

                shaderFactory = new GradientFactory(Act_TextEffect.this, size);

                // nextInt(3) returns 0, 1 or 2, so exactly one of the three cases always runs and
                // currentShader is always replaced.
                int effectIndex = random.nextInt(3); // Choose a random effect type
                switch (effectIndex) {
                    case 0:
                        currentShader = shaderFactory.linearGradient();
                        break;
                    case 1:
                        currentShader = shaderFactory.radialGradient();
                        break;
                    case 2:
                        currentShader = shaderFactory.sweepGradient();
                        break;
                }

                // Switches the view to a software layer before the paint's shader changes,
                // matching the texture branches below.
                editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                // Sets the shader on the whole paint. The gradient ignores the selection and the
                // mode keys, and it replaces any texture shader.
                editText.getPaint().setShader(currentShader);


                return;
            }
            // preset colors
            case R.id.text_color_red:
            {
                // Records the selection before the color changes. In range mode that is what
                // creates the range entry the color will apply to.
                captureSelection();
                // Resets the alpha seek bar to 255, so the new preset color starts at full
                // opacity.
                alphaSeekBar.setProgress(255);
                // In whole-text mode the paint shader is removed first; otherwise a gradient or
                // texture would keep painting over the new solid color.
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xffff0000);
                }
                else
                {
                    // In range mode the stored shader names are reset to the "null" sentinel
                    // before the color goes to the ranges.
                    applyShaderName("null");
                    applyTextColor(0xffff0000);

                }

                // Remembered so the picker dialog can open on this color later.
                currentColor=0xffff0000;
                return;
            }
            // Same flow as the first preset: capture the selection, reset alpha, then recolor the
            // whole text or the stored ranges, and remember the value.
            case R.id.text_color_rose:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                // Whole-text mode clears the shader before setting this preset's color.
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xffe6046e);

                }
                else
                {
                    // Clearing stored shader names first keeps a texture from covering the range
                    // color when the spans are rebuilt.
                    applyShaderName("null");
                    applyTextColor(0xffe6046e);

                }

                currentColor=0xffe6046e;
                return;
            }
            // Another preset with the same four steps; only its ARGB value differs.
            case R.id.text_color_orange:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                // The ARGB literal used here must match the one stored in currentColor below, so
                // the picker opens on the same color.
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xfffc9822);

                }
                else
                {
                    applyShaderName("null");
                    applyTextColor(0xfffc9822);

                }

                currentColor=0xfffc9822;
                return;
            }
            // Preset handled exactly like the ones above.
            case R.id.text_color_purple:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xffae1b98);

                }
                else
                {
                    // Range mode: shader names are reset, then colors are applied through
                    // applyTextColor.
                    applyShaderName("null");
                    applyTextColor(0xffae1b98);

                }

                currentColor=0xffae1b98;
                return;
            }
            // Preset handled the same way. Its blank first line inside the block has no effect.
            case R.id.text_color_navy:
            {

                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xff083975);

                }
                else
                {
                    // Same range-mode order: names are cleared before the recolor, because
                    // applyTextColor rebuilds spans from the stored names.
                    applyShaderName("null");
                    applyTextColor(0xff083975);

                }

                currentColor=0xff083975;
                return;
            }
            // Preset handled the same way as the others.
            case R.id.text_color_green:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xff00ff00);

                }
                else
                {
                    // Clearing names first also rebuilds the text once without a shader before the
                    // color rebuild.
                    applyShaderName("null");
                    applyTextColor(0xff00ff00);

                }

                currentColor=0xff00ff00;
                return;
            }
            // Preset handled the same way.
            case R.id.text_color_blue:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xff0000ff);

                }
                else
                {
                    // Range-mode path, identical to the other presets.
                    applyShaderName("null");
                    applyTextColor(0xff0000ff);

                }

                currentColor=0xff0000ff;
                return;
            }
            // Preset handled the same way.
            case R.id.text_color_yellow:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xffffff00);

                }
                else
                {
                    // Shader names are cleared before the color change, as in every preset.
                    applyShaderName("null");
                    applyTextColor(0xffffff00);

                }

                currentColor=0xffffff00;
                return;
            }
            // Preset handled the same way. Its value is the default of currentColor, so choosing
            // it leaves that field unchanged.
            case R.id.text_color_white:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xffffffff);

                }
                else
                {
                    // Range-mode path, identical to the other presets.
                    applyShaderName("null");
                    applyTextColor(0xffffffff);

                }

                currentColor=0xffffffff;
                return;
            }
            // The last preset, handled the same way as the others.
            case R.id.text_color_black:
            {
                captureSelection();
                alphaSeekBar.setProgress(255);
                if(colorModeKey.equals("textclr")) {

                    editText.getPaint().setShader(null);
                    editText.postInvalidate();
                    editText.requestLayout();
                    editText.setTextColor(0xff000000);

                }
                else
                {
                    // Shader names are cleared, then the ranges are recolored.
                    applyShaderName("null");

                    applyTextColor(0xff000000);

                }

                currentColor=0xff000000;
                return;
            }
            // clear shader
            case R.id.text_shader_clear:
            {
                // Captures the selection first, as the texture cases do, so range mode acts on the
                // current selection's entry.
                captureSelection();
                // Whole-text mode removes the paint shader. Any other mode writes the "null"
                // sentinel name into the tag's ranges.
                if(shaderModeKey.equals("textshader"))
                {
                    // Keeps the software layer in place, matching the branches that set shaders.
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(null);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else
                {
                    applyShaderName("null");
                }

                return;
            }
            // texture shaders
            case R.id.text_shader_sh1:
            {
                // Builds a texture shader from drawable sh1 with MIRROR tiling on both axes, so
                // text larger than the image sees mirrored repeats instead of stretched edge
                // pixels.
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh1), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                // Whole-text mode installs the texture on the paint. Range mode stores the
                // drawable's name instead.
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    // The stored name has to match a drawable resource name exactly, because the
                    // span rebuild resolves it through getIdentifier.
                    applyShaderName("sh1");
                }
                return;
            }
            // Same flow as sh1, using drawable sh10 and the stored name "sh10".
            case R.id.text_shader_sh10:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh10), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    // The name stored in range mode is the same as the drawable resource name used
                    // above.
                    applyShaderName("sh10");
                }
                return;
            }
            // Same flow, using drawable sh11.
            case R.id.text_shader_sh11:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh11), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh11");
                }
                return;
            }
            // Same flow, using drawable sh12.
            case R.id.text_shader_sh12:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh12), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh12");
                }
                return;
            }
            // Same flow, using drawable sh13.
            case R.id.text_shader_sh13:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh13), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh13");
                }
                return;
            }
            // Same flow, using drawable sh14.
            case R.id.text_shader_sh14:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh14), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh14");
                }
                return;
            }
            // Same flow, using drawable sh15.
            case R.id.text_shader_sh15:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh15), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh15");
                }
                return;
            }
            // Same flow, using drawable sh16.
            case R.id.text_shader_sh16:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh16), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh16");
                }
                return;
            }
            // Same flow, using drawable sh17.
            case R.id.text_shader_sh17:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh17), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh17");
                }
                return;
            }
            // Same flow, using drawable sh18.
            case R.id.text_shader_sh18:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh18), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh18");
                }
                return;
            }
            // Same flow, using drawable sh19.
            case R.id.text_shader_sh19:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh19), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh19");
                }
                return;
            }
            // Same flow, using drawable sh2. Case order in the switch does not matter, because
            // each case returns.
            case R.id.text_shader_sh2:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh2), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh2");
                }
                return;
            }
            // Same flow, using drawable sh20.
            case R.id.text_shader_sh20:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh20), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh20");
                }
                return;
            }
            // Same flow, using drawable sh21.
            case R.id.text_shader_sh21:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh21), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh21");
                }
                return;
            }
            // Same flow, using drawable sh22.
            case R.id.text_shader_sh22:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh22), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh22");
                }
                return;
            }
            // Same flow, using drawable sh23.
            case R.id.text_shader_sh23:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh23), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh23");
                }
                return;
            }
            // Same flow, using drawable sh24.
            case R.id.text_shader_sh24:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh24), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh24");
                }
                return;
            }
            // Same flow, using drawable sh25.
            case R.id.text_shader_sh25:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh25), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh25");
                }
                return;
            }
            // Same flow, using drawable sh26.
            case R.id.text_shader_sh26:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh26), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh26");
                }
                return;
            }
            // Same flow, using drawable sh27.
            case R.id.text_shader_sh27:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh27), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh27");
                }
                return;
            }
            // Same flow, using drawable sh28.
            case R.id.text_shader_sh28:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh28), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh28");
                }
                return;
            }
            // Same flow, using drawable sh29.
            case R.id.text_shader_sh29:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh29), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh29");
                }
                return;
            }
            // Same flow, using drawable sh3.
            case R.id.text_shader_sh3:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh3), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh3");
                }
                return;
            }
            // Same flow, using drawable sh30.
            case R.id.text_shader_sh30:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh30), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh30");
                }
                return;
            }
            // Same flow, using drawable sh31.
            case R.id.text_shader_sh31:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh31), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh31");
                }
                return;
            }
            // Same flow, using drawable sh32.
            case R.id.text_shader_sh32:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh32), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh32");
                }
                return;
            }
            // Same flow, using drawable sh33.
            case R.id.text_shader_sh33:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh33), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh33");
                }
                return;
            }
            // Same flow, using drawable sh34.
            case R.id.text_shader_sh34:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh34), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh34");
                }
                return;
            }
            // Same flow, using drawable sh35.
            case R.id.text_shader_sh35:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh35), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh35");
                }
                return;
            }
            // Same flow, using drawable sh36, the last of the 36 texture buttons registered in
            // onCreate.
            case R.id.text_shader_sh36:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh36), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh36");
                }
                return;
            }
            // Same flow, using drawable sh4.
            case R.id.text_shader_sh4:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh4), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh4");
                }
                return;
            }
            // Same flow, using drawable sh5.
            case R.id.text_shader_sh5:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh5), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh5");
                }
                return;
            }
            // Same flow, using drawable sh6.
            case R.id.text_shader_sh6:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh6), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh6");
                }
                return;
            }
            // Same flow, using drawable sh7.
            case R.id.text_shader_sh7:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh7), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh7");
                }
                return;
            }
            // Same flow, using drawable sh8.
            case R.id.text_shader_sh8:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh8), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh8");
                }
                return;
            }
            // Same flow, using drawable sh9.
            case R.id.text_shader_sh9:
            {
                BitmapShader shader=new BitmapShader(BitmapFactory.decodeResource(getResources(),R.drawable.sh9), Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);
                captureSelection();
                if(shaderModeKey.equals("textshader"))
                {
                    editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    editText.getPaint().setShader(shader);
                    editText.invalidate();
                    editText.requestLayout();
                }
                else {
                    applyShaderName("sh9");
                }
                return;
            }
            // Ids registered with this listener but not listed above do nothing.
            default:
                return;
        }
        // Reached only after the bold toggle's break, so the view redraws and re-measures with the
        // new typeface width.
        editText.invalidate();
        editText.requestLayout();

    }

    // Applies a color change to the stored ranges for the current tag; only text_tv ranges are re-applied as spans
    public void applyTextColor(int color) {
        // toString drops every existing span, so the text is rebuilt from plain characters. Only
        // spans recreated below survive the setText.
        SpannableString spannableText = new SpannableString(editText.getText().toString());
        // The EditText's tag must be non-null, since equals is called on it. Its value picks which
        // of the five range lists is updated.
        if(editText.getTag().equals("text_tv"))
        {
            // With no stored ranges for text_tv, nothing is recolored and this branch sets no
            // text. Only the final setText at the end runs.
            if(this.textSpans.size()>0){
                // This local list shadows the field and stays null unless the loop below runs at
                // least once. That guard decides whether spans are rebuilt.
                ArrayList<TextStyle> textSpans=null;

                // Each stored range gets the new color. TextStyle entries are changed in place, so
                // set only writes back the same object.
                for (int i = 0; i < this.textSpans.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans.get(i);
                    spanToUpdate.color = color;
                    this.textSpans.set(i, spanToUpdate);
                    textSpans=this.textSpans;
                }

                if(textSpans!=null)
                {
                    // Every stored range is rebuilt in list order. Overlapping ranges each add
                    // their own spans, and ranges added later are laid on top.
                    for(int i=0;i<textSpans.size();i++)
                    {
                        // Ranges that end past the current text are skipped. For example, a stored
                        // 3..8 range is dropped after the text shrinks to 5 characters, while 0..5
                        // is kept.
                        if(textSpans.get(i).end<=editText.getText().length())
                        {

                            // A failure in one range, such as a bad font asset, is caught here, so
                            // the remaining ranges are still rebuilt.
                            try
                            {

                                // The stored size is a density-independent value. It is multiplied
                                // by density to get pixels; at density 2.0 a stored 30 becomes a
                                // 60 px span.
                                spannableText.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (textSpans.get(i).textSize * getResources().getDisplayMetrics().density),null, null), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // SPAN_EXCLUSIVE_EXCLUSIVE means characters typed at either edge
                                // of the range do not take the range's color.
                                spannableText.setSpan(new ForegroundColorSpan(textSpans.get(i).color), textSpans.get(i).start, textSpans.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // An empty fontPath means no font was chosen, so the view's
                                // current typeface is used. Otherwise the font is loaded from
                                // assets again on every rebuild.
                                Typeface typeface;
                                // Apply typeface (font) to the text
                                if (textSpans.get(i).fontPath.equals(""))
                                    typeface = editText.getTypeface();
                                else
                                    typeface = Typeface.createFromAsset(this.getAssets(), textSpans.get(i).fontPath);

                                // Typeface, shadow and shader spans use flag 0, which is
                                // SPAN_EXCLUSIVE_EXCLUSIVE like the color span.
                                spannableText.setSpan(new CustomTypefaceSpan(typeface), textSpans.get(i).start, textSpans.get(i).end, 0);
                                // Apply shadow properties to text
                                spannableText.setSpan(new ShadowSpan(textSpans.get(i).shadowRadius, textSpans.get(i).shadowDx, textSpans.get(i).shadowDy, textSpans.get(i).shadowColor), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // The string "null" is the sentinel for no texture. Then a
                                // ShaderSpan is still added, but with a null shader.
                                BitmapShader b = null;
                                // Apply shader effect to text if specified
                                if (!textSpans.get(i).shaderName.equals("null")) {
                                    // Resolves the stored name to a drawable id in this package at
                                    // run time, so renaming a drawable breaks the lookup for
                                    // ranges already saved with the old name.
                                    b = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(textSpans.get(i).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                                }
                                // A ShaderSpan is added for every range, even when b stays null.
                                spannableText.setSpan(new ShaderSpan(b), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // Make text bold if the style is enabled
                                if (textSpans.get(i).bold)
                                    spannableText.setSpan(new StyleSpan(Typeface.BOLD), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // Make text italic if the style is enabled
                                if (textSpans.get(i).italic)
                                    spannableText.setSpan(new StyleSpan(Typeface.ITALIC), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // Make text underlined if the style is enabled
                                if (textSpans.get(i).underline)
                                    spannableText.setSpan(new UnderlineSpan(), textSpans.get(i).start, textSpans.get(i).end, 0);

                                // Apply strikethrough effect if the style is enabled
                                if (textSpans.get(i).strikethrough)
                                    spannableText.setSpan(new StrikethroughSpan(), textSpans.get(i).start, textSpans.get(i).end, 0);
                            } catch (Exception e) {
                                // Errors are only printed; the range keeps whatever spans were set
                                // before the failure.
                                e.printStackTrace();
                            }
                        }

                    }

                }

                // Copies the spans into a builder and sets a subSequence of it. The EditText
                // receives the rebuilt spans, not the old ones.
                SpannableStringBuilder builder = new SpannableStringBuilder().append(spannableText);
                // Replacing the text this way moves the cursor and drops the user's selection. The
                // next captureSelection therefore sees no partial range until the user selects
                // again.
                editText.setText(builder.subSequence(0, builder.length()));
            }
        }
        else if (!editText.getTag().equals("text_tv1")) {

            // For text_tv2 to text_tv4 only the stored colors change; no spans are rebuilt here,
            // so the text is set back as plain characters.
            if (editText.getTag().equals("text_tv2")) {

                // Each list entry's color is overwritten in place, just as for text_tv.
                for (int i = 0; i < this.textSpans2.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans2.get(i);
                    spanToUpdate.color = color;
                    this.textSpans2.set(i, spanToUpdate);
                }

            }
            else if (editText.getTag().equals("text_tv3")) {

                for (int i = 0; i < this.textSpans3.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans3.get(i);
                    spanToUpdate.color = color;
                    this.textSpans3.set(i, spanToUpdate);
                }

            } else if (editText.getTag().equals("text_tv4")) {

                for (int i = 0; i < this.textSpans4.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans4.get(i);
                    spanToUpdate.color = color;
                    this.textSpans4.set(i, spanToUpdate);
                }

            }

            // Sets the plain text for these tags.
            SpannableStringBuilder builder = new SpannableStringBuilder().append(spannableText);
            editText.setText(builder.subSequence(0, builder.length()));
        }
        else if(this.textSpans1.size()>0)
        {

            // The text_tv1 list is recolored only when it already has entries; with none, only the
            // final setText below runs.
            for (int i = 0; i < this.textSpans1.size(); i++) {
                TextStyle spanToUpdate = this.textSpans1.get(i);
                spanToUpdate.color = color;
                this.textSpans1.set(i, spanToUpdate);
            }

            // The text_tv1 path also sets plain, span-free text.
            SpannableStringBuilder builder = new SpannableStringBuilder().append(spannableText);
            editText.setText(builder.subSequence(0, builder.length()));
        }

        // Update the EditText with modified spannableText
        SpannableStringBuilder builder = new SpannableStringBuilder().append(spannableText);
        // Runs on every path, so the EditText always ends up holding spannableText. That means
        // spans for text_tv, plain characters for other tags.
        editText.setText(builder.subSequence(0, builder.length()));
    }


    // Applies a shader (by drawable name) to the stored ranges for the current tag; only text_tv ranges are re-applied as spans
    public void applyShaderName(String shaderName) {
        // Builds its result from plain characters, like applyTextColor. Span rebuilding happens
        // only when the tag is text_tv and that list has entries.
        SpannableString spannableText = new SpannableString(editText.getText().toString());
        // Stays null for every tag except text_tv with a non-empty list. For other tags the text
        // is therefore reset without spans.
        ArrayList<TextStyle> textSpans=null;
        if(editText.getTag().equals("text_tv"))
        {
            if(this.textSpans.size()>0){
                for (int i = 0; i < this.textSpans.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans.get(i);
                    // Overwrites the shader name in place. Passing "null" removes textures on the
                    // next rebuild; any other value must be a drawable name.
                    spanToUpdate.shaderName = shaderName;
                    this.textSpans.set(i, spanToUpdate);
                    textSpans=this.textSpans;
                }

            }
        }
        else {
            // For text_tv1 to text_tv4 only the stored names change. The rebuild loop below is
            // skipped because the local list is still null.
            if (editText.getTag().equals("text_tv1")) {

                for (int i = 0; i < this.textSpans1.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans1.get(i);
                    spanToUpdate.shaderName = shaderName;
                    this.textSpans1.set(i, spanToUpdate);
                }

            }
            else if (editText.getTag().equals("text_tv2")) {

                for (int i = 0; i < this.textSpans2.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans2.get(i);
                    spanToUpdate.shaderName = shaderName;
                    this.textSpans2.set(i, spanToUpdate);
                }

            }
            else if (editText.getTag().equals("text_tv3")) {

                for (int i = 0; i < this.textSpans3.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans3.get(i);
                    spanToUpdate.shaderName = shaderName;
                    this.textSpans3.set(i, spanToUpdate);
                }

            } else if (editText.getTag().equals("text_tv4")) {

                for (int i = 0; i < this.textSpans4.size(); i++) {
                    TextStyle spanToUpdate = this.textSpans4.get(i);
                    spanToUpdate.shaderName = shaderName;
                    this.textSpans4.set(i, spanToUpdate);
                }

            }
        }

        // Same rebuild as in applyTextColor. Each range's size, color, font, shadow, shader and
        // style flags are turned back into spans.
        if(textSpans!=null)
        {
            for(int i=0;i<textSpans.size();i++)
            {
                // Skips ranges that end beyond the current text length, so stale entries from
                // longer text are left out.
                if(textSpans.get(i).end<=editText.getText().length())
                {

                    try
                    {
                        // Converts the stored size back to pixels, for example 24 at density 3.0
                        // gives 72 px.
                        spannableText.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, (int) (textSpans.get(i).textSize * getResources().getDisplayMetrics().density),null, null), textSpans.get(i).start, textSpans.get(i).end, 0);

                        spannableText.setSpan(new ForegroundColorSpan(textSpans.get(i).color), textSpans.get(i).start, textSpans.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Typeface typeface;
                        // An empty fontPath keeps the view's typeface for the range.
                        if(textSpans.get(i).fontPath.equals(""))
                            typeface = editText.getTypeface();
                        else
                            typeface = Typeface.createFromAsset(this.getAssets(), textSpans.get(i).fontPath);

                        spannableText.setSpan(new CustomTypefaceSpan(typeface), textSpans.get(i).start, textSpans.get(i).end, 0);
                        // Copies the shadow values captured when the range was stored; later
                        // shadow changes on the view do not reach existing ranges.
                        spannableText.setSpan(new ShadowSpan(textSpans.get(i).shadowRadius, textSpans.get(i).shadowDx, textSpans.get(i).shadowDy, textSpans.get(i).shadowColor), textSpans.get(i).start, textSpans.get(i).end, 0);
                        BitmapShader b=null;
                        // Resolves the stored name to a drawable and wraps it in a mirrored
                        // BitmapShader; the sentinel "null" leaves the span's shader null.
                        if (!textSpans.get(i).shaderName.equals("null")) {
                            b = new BitmapShader(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(textSpans.get(i).shaderName, "drawable", getPackageName())), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                        }
                        spannableText.setSpan(new ShaderSpan(b), textSpans.get(i).start, textSpans.get(i).end, 0);
                        // Style flags are set to false when a range is created, so these spans
                        // appear only if something else later sets the flags to true.
                        if(textSpans.get(i).bold)
                            spannableText.setSpan(new StyleSpan(Typeface.BOLD), textSpans.get(i).start, textSpans.get(i).end, 0);

                        if(textSpans.get(i).italic)
                            spannableText.setSpan(new StyleSpan(Typeface.ITALIC), textSpans.get(i).start, textSpans.get(i).end, 0);

                        if(textSpans.get(i).underline)
                            spannableText.setSpan(new UnderlineSpan(), textSpans.get(i).start, textSpans.get(i).end, 0);

                        if(textSpans.get(i).strikethrough)
                            spannableText.setSpan(new StrikethroughSpan(), textSpans.get(i).start, textSpans.get(i).end, 0);
                    } catch (Exception e) {
                        // One failing range is logged and the loop goes on with the next.
                        e.printStackTrace();
                    }
                }

            }

        }

        BitmapShader bitmapShader = null;
        // Resolves the requested name the same way, unless it is the "null" sentinel.
        if(!shaderName.equals("null"))
        {

            bitmapShader=new BitmapShader(BitmapFactory.decodeResource(getResources(),getResources().getIdentifier(shaderName, "drawable", getPackageName())),Shader.TileMode.MIRROR,Shader.TileMode.MIRROR);

        }

        // Writes the rebuilt text back; the cursor and selection are reset as in applyTextColor.
        SpannableStringBuilder builder=new SpannableStringBuilder().append(spannableText);
        editText.setText(builder.subSequence(0, builder.length()));


    }

    /**
     * AdUtils.showAd runs before finish. The superclass back handling is never called, and no
     * result is set, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        // The ad runs first, then the screen closes like its siblings.
        AdUtils.showAd();
        finish();

    }

    // Records the current selection and, when it is a partial range, stores a style entry for it
    public void captureSelection()
    {
        // Starts from the whole text, 0 to length. Those values stand whenever the EditText does
        // not have focus.
        selectionStart=0;
        selectionEnd=editText.getText().length();
        // Hides the cursor, so a later capture of the frame does not include it even if focus
        // returns.
        editText.setCursorVisible(false);


        // Only a focused EditText has a meaningful selection. Taps on panel buttons normally leave
        // focus in the EditText.
        if (editText.isFocused())
        {
            int selStart = editText.getSelectionStart();
            int selEnd = editText.getSelectionEnd();



            // Orders the two ends and clamps them at 0, so a selection dragged backwards from 5 to
            // 2 is stored as 2 to 5.
            this.selectionStart = Math.max(0, Math.min(selStart, selEnd));
            this.selectionEnd = Math.max(0, Math.max(selStart, selEnd));
        }

        // A selection covering the whole text needs no range entry, and the keyboard is left as it
        // is. For "Hello" with 0 to 5 selected nothing below runs.
        if(selectionStart!=0 || selectionEnd!=editText.length())
        {
            // Recomputes the bounds the same way before deciding whether to store a range.
            selectionStart=0;
            selectionEnd=editText.getText().length();

            if(editText.isFocused())
            {
                editText.getSelectionStart();
                editText.getSelectionEnd();
                int selStart = editText.getSelectionStart();
                int selEnd = editText.getSelectionEnd();

                selectionStart = Math.max(0, Math.min(selStart, selEnd));
                selectionEnd = Math.max(0, Math.max(selStart, selEnd));

                // A bare cursor gives equal start and end, for example 2 and 2. No entry is stored
                // then, but the keyboard below is still hidden.
                if(selectionStart!=selectionEnd)
                {
                    TextStyle obj=new TextStyle();
                    obj.start=selectionStart;
                    obj.end=selectionEnd;
                    // Stores the size in a density-independent form. A 60 px text size at density
                    // 2.0 is saved as 30; the rebuild multiplies it back.
                    obj.textSize= (int) (editText.getTextSize() / getResources().getDisplayMetrics().density);
                    // The range's color starts from the view's current text color and is
                    // overwritten later by applyTextColor.
                    obj.color=editText.getCurrentTextColor();

                    // Picks the font path for the current tag. An unknown tag keeps the empty
                    // string, which the rebuild treats as the view's own typeface.
                    String font="";
                    if(editText.getTag().equals("text_tv"))
                        font=this.fontPath;
                    else if (editText.getTag().equals("text_tv1")) {
                        font = this.fontPath1;
                    }

                    else if (editText.getTag().equals("text_tv2")) {
                        font = this.fontPath2;
                    }

                    else if (editText.getTag().equals("text_tv3")) {
                        font = this.fontPath3;
                    } else if (editText.getTag().equals("text_tv4")) {
                        font = this.fontPath4;
                    }


                    //from drawable
                    String shaderr="";
                    if(editText.getTag().equals("text_tv"))
                        shaderr=this.shaderName;
                    else if (editText.getTag().equals("text_tv1")) {
                        shaderr = this.shaderName1;
                    }
                    else if (editText.getTag().equals("text_tv2")) {
                        shaderr = this.shaderName2;
                    }
                    else if (editText.getTag().equals("text_tv3")) {
                        shaderr = this.shaderName3;
                    }
                    else if (editText.getTag().equals("text_tv4")) {
                        shaderr = this.shaderName4;
                    }

                    // Shadow values are copied from the view at capture time, so each range keeps
                    // the shadow that was active when it was selected.
                    obj.fontPath=font;
                    obj.shadowDx=editText.getShadowDx();
                    obj.shadowDy=editText.getShadowDy();
                    obj.shadowRadius=editText.getShadowRadius();
                    obj.shadowColor=editText.getShadowColor();
                    obj.shaderName=shaderr;
                    // New ranges always start with all four style flags off.
                    obj.bold=false;
                    obj.italic=false;
                    obj.underline=false;
                    obj.strikethrough=false;

                    // Adds the entry only when no stored range has exactly the same start and end.
                    // Re-selecting 1 to 3 keeps the first entry and its earlier values; 1 to 4 is
                    // added as a new one.
                    if(editText.getTag().equals("text_tv"))
                    {
                        boolean flag=false;
                        if(textSpans.size()>0)
                        {
                            for(int i=0;i<textSpans.size();i++)
                            {
                                TextStyle existing=textSpans.get(i);
                                // Only exact matches count. Overlapping ranges such as 1 to 3 and
                                // 2 to 4 are both stored.
                                if(existing.start==selectionStart && existing.end==selectionEnd)
                                {
                                    flag = true;
                                }
                            }

                        }
                        if(!flag)
                        {
                            textSpans.add(obj);
                        }
                    }

                    else if (editText.getTag().equals("text_tv1")) {
                        boolean flag=false;
                        if(textSpans1.size()>0)
                        {

                            for(int i = 0; i < textSpans1.size(); i++)
                            {
                                TextStyle existing=textSpans1.get(i);
                                if(existing.start==selectionStart && existing.end==selectionEnd)
                                {

                                    flag = true;


                                }
                            }
                        }
                        if(!flag)
                        {
                            textSpans1.add(obj);
                        }
                    }
                    else if (editText.getTag().equals("text_tv2")) {
                        boolean flag=false;
                        if(textSpans2.size()>0)
                        {
                            for(int i = 0; i < textSpans2.size(); i++)
                            {
                                TextStyle existing=textSpans2.get(i);
                                if(existing.start==selectionStart && existing.end==selectionEnd)
                                {

                                    flag = true;


                                }
                            }
                        }

                        if(!flag)
                        {
                            textSpans2.add(obj);
                        }

                    }
                    else if (editText.getTag().equals("text_tv3"))
                    {
                        boolean flag=false;
                        if(textSpans3.size()>0)
                        {
                            for(int i = 0; i < textSpans3.size(); i++)
                            {
                                TextStyle existing=textSpans3.get(i);
                                if(existing.start==selectionStart && existing.end==selectionEnd)
                                {
                                    flag = true;
                                }
                            }
                        }
                        if(!flag)
                        {

                            textSpans3.add(obj);
                        }
                    }
                    else if (editText.getTag().equals("text_tv4"))
                    {
                        boolean flag=false;
                        if(textSpans4.size()>0)
                        {
                            for(int i = 0; i < textSpans4.size(); i++)
                            {
                                TextStyle existing=textSpans4.get(i);
                                if(existing.start==selectionStart && existing.end==selectionEnd)
                                {
                                    flag = true;
                                }
                            }
                        }
                        if(!flag)
                        {

                            textSpans4.add(obj);
                        }
                    }


                }

            }
            // Hides the soft keyboard for whatever view has focus. This runs only after a partial
            // selection or cursor position; a whole-text selection skips it.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }

    }

    /**
     * Finds the smallest rectangle holding every pixel whose alpha is above 0 and returns that
     * region as a new bitmap, or null when no pixel qualifies. Every pixel is visited once through
     * getPixel, so the cost grows with width times height.
     */
    public Bitmap cropToOpaque(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        // Starting values that any non-transparent pixel narrows: the minimums begin past the far
        // edge and the maximums at -1.
        int minX = width, maxX = -1, minY = height, maxY = -1;

        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                int pixel = source.getPixel(x, y);
                // Shifts the alpha byte down from the top of the ARGB int. A pixel 0x80FFFFFF
                // gives 128; only alpha 0 counts as empty, so faint pixels still widen the bounds.
                int alpha = (pixel >> 24) & 0xFF; // Extract alpha channel

                // Check if the pixel is not fully transparent
                if (alpha > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        // If no non-transparent pixels found, return null
        if (maxX < minX || maxY < minY) return null;

        // Create cropped bitmap
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size, then trims the
     * transparent border. The view must already be laid out, because Bitmap.createBitmap rejects a
     * width or height of 0.
     */
    public final Bitmap captureCroppedView(View view) {
        // ARGB_8888 keeps an alpha channel, so areas the view leaves undrawn stay transparent and
        // can be cropped away.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and its children at their current state. Changes made just before, such
        // as clearing focus in the done branch, show up in the result.
        view.draw(canvas);
        // The trimmed size is inclusive of both edges. Opaque pixels spanning x 10 to 19 and y 5
        // to 9 yield a 10 by 5 bitmap taken from (10, 5).
        return cropToOpaque(bitmap);
    }
}
