/*
 * Runs the screen where a photo is decorated with StickerView overlays, each built from the name
 * in an intent's "nam" extra. onCreate loads the photo into imagePreview and wires every tab,
 * category button and color swatch to the one onClick dispatcher. Each tab or category choice
 * lists one asset folder through loadAssetPaths, shows it in a HorizontalListView through a new
 * OptionAdapter, and installs an item listener that receives this activity. addSticker stacks
 * stickers in stickerContainer, and StickerClickListener keeps selectedSticker pointing at the
 * sticker the swatches recolor. The Next button flattens the container into
 * AppConstants.fourthBitmap for BackgroundActivity.
 */
package zalledex.girls.photo.editor.Activity;

import app.editor.listeners.EditBlushClickListener;
import app.editor.listeners.EditCapClickListener;
import app.editor.listeners.EditEyebrowsClickListener;
import app.editor.listeners.EditEyelashesClickListener;
import app.editor.listeners.EditJewelleryClickListener;
import app.editor.listeners.EditMaskClickListener;
import app.editor.listeners.EditNewEyesDesignerListener;
import app.editor.listeners.EditNewHairBobcutAltListener;
import app.editor.listeners.EditNewHairBobcutListener;
import app.editor.listeners.EditNewLipsColorsListener;
import app.editor.listeners.EditNewMakeupEyebrowsListener;
import app.editor.listeners.EditNewStyleCrownListener;
import app.editor.listeners.EditSuitClickListener;
import app.editor.listeners.EditSunglassClickListener;
import app.editor.listeners.EditTattooClickListener;
import app.editor.listeners.EditNewTouchListener;
import app.editor.listeners.EyesDesignerItemListener;
import app.editor.listeners.EyesLensItemListener;
import app.editor.listeners.EyesPartyItemListener;
import app.editor.listeners.EyesScaryItemListener;
import app.editor.listeners.EyesWeddingItemListener;
import app.editor.listeners.HairBobcutItemListener;
import app.editor.listeners.HairStraightItemListener;
import app.editor.listeners.HairWavyItemListener;
import app.editor.listeners.LipsColorsItemListener;
import app.editor.listeners.LipsDesignerItemListener;
import app.editor.listeners.LipsScaryItemListener;
import app.editor.listeners.LipsShinnyItemListener;
import app.editor.listeners.CrownStyleItemListener;
import app.editor.listeners.NewBridalHairItemClickListener;
import app.editor.listeners.NewCurlyHairItemClickListener;
import app.editor.listeners.NewLongHairItemClickListener;
import app.editor.listeners.EditNewStickerOpacityListener;

import adapter.OptionAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Sub_File.HorizontalListView;

import base.BaseActivity;

import da.AppConstants;

import editor.sticker.StickerView;

import model.AssetItem;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Edit_New_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this activity and outlives any one of
     * them. The Back-to-main and Opacity branches of onClick act only while it is true and
     * otherwise show a toast. It is a boxed Boolean that onClick unboxes, so a null here would
     * throw NullPointerException there.
     */
    public static Boolean imageSelected = false;
    /**
     * Loaded once in onCreate and replayed each time a category button slides its panel in.
     */
    public Animation slideAnimation;
    public Uri imageUri;
    /**
     * Written and read in the shown code only through the static setAssetFiles and getAssetFiles
     * helpers.
     */
    public String[] assetFiles;
    /**
     * Replaced by a new OptionAdapter on every tab or category switch, each built from the
     * assetPathList of that moment.
     */
    public OptionAdapter adapter;
    /**
     * One list per panel. Each tab or category branch writes a fresh adapter and item listener
     * into its panel's list, so the listener in place depends on which tab or button was tapped
     * last.
     */
    public HorizontalListView hairList, eyesList, lipsList, makeupList, styleList;
    /**
     * The same bitmap reference that onCreate stores in AppConstants.secondBitmap; null when the
     * picture could not be opened or decoded.
     */
    public Bitmap sourceBitmap;
    public LinearLayout mainPanel, opacityPanel, backToMainButton, opacityButton, hairPanel, hairSubPanel, eyesPanel, eyesSubPanel, lipsPanel, lipsSubPanel, makeupPanel, makeupSubPanel, stylePanel, styleSubPanel, hairButton, eyesButton, lipsButton, makeupButton, styleButton;
    public ImageView homeButton, imagePreview, categoryIcon, makeupIcon;
    public TextView nextButton;
    /**
     * Children are drawn in child order, so each sticker added later covers the ones before it;
     * the Next branch draws this whole container into one bitmap.
     */
    public FrameLayout stickerContainer;
    /**
     * Emptied by every tab and category branch of onClick; nothing in this class adds to it.
     */
    public ArrayList<AssetItem> stickerList = new ArrayList<>();
    /**
     * The sticker the color swatches act on. It stays null until the first StickerClickListener is
     * built, and addSticker builds one per new sticker, so the newest sticker is selected at once.
     */
    public StickerView selectedSticker = null;
    /**
     * Counter for sticker view ids, pre-incremented in addSticker: stickers get ids 1, 2, 3 and so
     * on in order of creation, and resetStickerViews looks them up again by these ids.
     */
    public int nextStickerId;
    /**
     * Its max is set to 100 in onCreate, so progress runs from 0 to 100.
     */
    public SeekBar opacitySeekBar;
    /**
     * Asset paths of the folder listed last. loadAssetPaths swaps in a new list object on each
     * call instead of refilling the old one.
     */
    public ArrayList<String> assetPathList;
    public TextView hairTitle, eyesTitle, lipsTitle, makeupTitle, styleTitle;
    public TextView hairBobcutTab, hairBridalTab, hairCurlyTab, hairLongTab, hairStraightTab, hairWavyTab;
    public TextView eyesDesignerTab, eyesPartyTab, eyesScaryTab, eyesWeddingTab, eyesLensTab;
    public TextView lipsColorsTab, lipsDesignerTab, lipsScaryTab, lipsShinyTab;
    public TextView makeupEyebrowsTab, makeupEyelashesTab, makeupBlushTab, makeupMaskTab;
    public TextView styleCrownTab, styleSunglassTab, styleTattooTab, styleCapTab, styleSuitTab, styleJewelleryTab;
    /**
     * Rebuilt on every addSticker call and passed to each new StickerView.
     */
    public DisplayImageOptions displayOptions;
    /**
     * Swatch c0 paints black; swatch cN, for N from 1 to 25, paints swatchColors[N - 1].
     */
    public ImageView colorButton0, colorButton1, colorButton2, colorButton3, colorButton4, colorButton5, colorButton6, colorButton7, colorButton8, colorButton9, colorButton10, colorButton11, colorButton12, colorButton13, colorButton14, colorButton15, colorButton16, colorButton17, colorButton18, colorButton19, colorButton20, colorButton21, colorButton22, colorButton23, colorButton24, colorButton25;
    /**
     * 25 hex colors, indices 0 to 24, parsed on each tap with Color.parseColor; a six-digit value
     * gets full alpha, so "#f44336" becomes 0xFFF44336. Indices 6 and 8 hold the same value, so
     * swatches c7 and c9 give the same color.
     */
    public String[] swatchColors = {"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747", "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88"};

    /**
     * Builds and installs the ImageLoader configuration and a fresh options object on every call. It
     * then adds one StickerView, named by the intent's "nam" extra, on top of the container.
     */
    public void addSticker(Intent intent) {
        // The loader configuration and display options are rebuilt on every call, before the
        // sticker is made, so each StickerView receives the options object built just above it.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
        // Priority 3 lies between Thread.MIN_PRIORITY (1) and Thread.NORM_PRIORITY (5), so loader
        // threads run below normal priority.
        configBuilder.threadPriority(3);
        // Keeps a single decoded size of each image in the memory cache; caching a new size drops
        // the earlier size of the same image.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of each image URI.
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        configBuilder.diskCacheFileNameGenerator(fileNameGenerator);
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB disk cache.
        configBuilder.diskCacheSize(52428800);
        // LIFO starts the most recently queued load first, so the latest request is served before
        // older ones still waiting.
        QueueProcessingType processingOrder = QueueProcessingType.LIFO;
        configBuilder.tasksProcessingOrder(processingOrder);
        // Turns on the image loader's debug logging.
        configBuilder.writeDebugLogs();
        // Installs the configuration on the process-wide ImageLoader singleton reached through
        // getInstance.
        ImageLoader.getInstance().init(configBuilder.build());
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        // R.mipmap.img_loading is shown in place of an image while it loads.
        optionsBuilder.showImageOnLoading(R.mipmap.img_loading);
        optionsBuilder.cacheOnDisk(true);
        // EXIF data such as orientation is taken into account when images are decoded.
        optionsBuilder.considerExifParams(true);
        // ARGB_8888 stores 8 bits per channel, alpha included, 4 bytes per pixel, so overlay
        // images keep their transparency.
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        this.displayOptions = optionsBuilder.build();
        // getStringExtra returns null when the intent has no "nam" extra, and that null is passed
        // on to the StickerView constructor as it is.
        String stickerName = intent.getStringExtra("nam");
        // Hides the controls of the stickers already in the container before the new one joins it.
        resetStickerViews();
        // Pre-increment: with the counter at 0 the first sticker gets id 1 and the next id 2. The
        // counter is only ever increased here, so ids stay distinct within this activity instance.
        this.nextStickerId++;
        // Built with the options assembled above and the name from the intent extra.
        StickerView sticker = new StickerView(this, displayOptions, stickerName);
        sticker.setOpacity(255f);
        sticker.setId(nextStickerId);
        // Added as the last child, so it is drawn above the photo and above every earlier sticker.
        stickerContainer.addView(sticker);
        // Building this listener already sets selectedSticker to the new sticker, before any tap.
        sticker.setOnClickListener(new StickerClickListener(sticker));

    }

    @Override
    public void onBackPressed() {
        // Shows an ad through AdUtils, then finishes this activity itself; super.onBackPressed is
        // not called.
        AdUtils.showAd();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before the findViewById calls below, which search it for their
        // views.
        setContentView(R.layout.activity_edit_new);
        // FLAG_FULLSCREEN is passed as both value and mask, so only that one window flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Kept in a field so the category branches of onClick can replay it on their panels.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_slide);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideanim1);

        stickerContainer = (FrameLayout) findViewById(R.id.stickerContainer);
        // Touches on the sticker container are handled by EditNewTouchListener, which gets this
        // activity.
        stickerContainer.setOnTouchListener(new EditNewTouchListener(this));

        RelativeLayout canvasLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        imagePreview = (ImageView) findViewById(R.id.imagePreview);
        // StartActivity hands on the picked picture as the "imageUri" string extra;
        // FreeCropDoneTask hands on its crop in AppConstants.firstBitmap, with no extra.
        String imageUriString = getIntent().getStringExtra("imageUri");
        // No extra: the bitmap already in AppConstants.firstBitmap becomes the picture to edit,
        // passed on through secondBitmap.
        if (imageUriString == null) {
            AppConstants.secondBitmap = AppConstants.firstBitmap;
        } else {
            imageUri = Uri.parse(imageUriString);

            // try-with-resources closes the stream once decoding ends, whether it succeeds or not.
            // openInputStream reports a missing picture with FileNotFoundException, a subclass of
            // IOException, so that case also lands in the catch below.
            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                // decodeStream gives null for data it cannot decode, as does a picture that cannot
                // be opened, and setImageBitmap(null) then shows no image.
                AppConstants.secondBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // On a read error the picture is cleared, so imagePreview shows nothing and
                // sourceBitmap is null.
                AppConstants.secondBitmap = null;
                e.printStackTrace();
            }
        }

        // sourceBitmap and AppConstants.secondBitmap now refer to the same bitmap object.
        sourceBitmap = AppConstants.secondBitmap;

        imagePreview.setImageBitmap(sourceBitmap);

        homeButton = (ImageView) findViewById(R.id.homeButton);
        // Home goes to StartActivity through onClick; this activity is not finished there.
        homeButton.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.nextButton);
        // Next captures the decorated photo and opens BackgroundActivity; see its branch in
        // onClick.
        nextButton.setOnClickListener(this);

        mainPanel = (LinearLayout) findViewById(R.id.mainPanel);
        opacityPanel = (LinearLayout) findViewById(R.id.opacityPanel);
        backToMainButton = (LinearLayout) findViewById(R.id.backToMainButton);
        backToMainButton.setOnClickListener(this);

        opacityButton = (LinearLayout) findViewById(R.id.opacityButton);
        opacityButton.setOnClickListener(this);

        HorizontalScrollView frameScroll = (HorizontalScrollView) findViewById(R.id.frameScroll);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        // Progress runs 0 to 100; what a change does is left to EditNewStickerOpacityListener,
        // attached when the Opacity button is tapped.
        opacitySeekBar.setMax(100);

        // Each section below finds one panel, its list, sub panel and title, then registers this
        // activity as the click listener of every tab. All 25 tab fields must be assigned before
        // resetTabBackgrounds runs further down, since it touches each of them.
        hairPanel = (LinearLayout) findViewById(R.id.hairPanel);
        hairList = (HorizontalListView) findViewById(R.id.hairGaleery);
        hairSubPanel = (LinearLayout) findViewById(R.id.hairSubPanel);
        // categoryIcon is shared: the hair, eyes, lips and style branches of onClick all put their
        // icon on it, while the makeup branches use makeupIcon.
        categoryIcon = (ImageView) findViewById(R.id.categoryIcon);
        hairTitle = (TextView) findViewById(R.id.hairTitle);
        hairBobcutTab = (TextView) findViewById(R.id.hairBobcutTab);
        hairBobcutTab.setOnClickListener(this);

        hairBridalTab = (TextView) findViewById(R.id.hairBridalTab);
        hairBridalTab.setOnClickListener(this);

        hairCurlyTab = (TextView) findViewById(R.id.hairCurlyTab);
        hairCurlyTab.setOnClickListener(this);

        hairLongTab = (TextView) findViewById(R.id.hairLongTab);
        hairLongTab.setOnClickListener(this);

        hairStraightTab = (TextView) findViewById(R.id.hairStraightTab);
        hairStraightTab.setOnClickListener(this);

        hairWavyTab = (TextView) findViewById(R.id.hairWavyTab);
        hairWavyTab.setOnClickListener(this);

        eyesPanel = (LinearLayout) findViewById(R.id.eyesPanel);
        eyesList = (HorizontalListView) findViewById(R.id.eyesGallery);
        eyesSubPanel = (LinearLayout) findViewById(R.id.eyesSubPanel);
        ImageView eyesIcon = (ImageView) findViewById(R.id.eyesIconBtn);
        eyesTitle = (TextView) findViewById(R.id.eyesTitle);
        eyesDesignerTab = (TextView) findViewById(R.id.eyesDesignerTab);
        eyesDesignerTab.setOnClickListener(this);

        eyesPartyTab = (TextView) findViewById(R.id.eyesPartyTab);
        eyesPartyTab.setOnClickListener(this);

        eyesScaryTab = (TextView) findViewById(R.id.eyesScaryTab);
        eyesScaryTab.setOnClickListener(this);

        eyesWeddingTab = (TextView) findViewById(R.id.eyesWeddingTab);
        eyesWeddingTab.setOnClickListener(this);

        eyesLensTab = (TextView) findViewById(R.id.eyesLensTab);
        eyesLensTab.setOnClickListener(this);

        lipsPanel = (LinearLayout) findViewById(R.id.lipsPanel);
        lipsList = (HorizontalListView) findViewById(R.id.lipsGallery);
        lipsSubPanel = (LinearLayout) findViewById(R.id.lipsSubPanel);
        ImageView lipsIcon = (ImageView) findViewById(R.id.lipsIconBtn);
        lipsTitle = (TextView) findViewById(R.id.lipsTitle);
        lipsColorsTab = (TextView) findViewById(R.id.lipsColorsTab);
        lipsColorsTab.setOnClickListener(this);

        lipsDesignerTab = (TextView) findViewById(R.id.lipsDesignerTab);
        lipsDesignerTab.setOnClickListener(this);

        lipsScaryTab = (TextView) findViewById(R.id.lipsScaryTab);
        lipsScaryTab.setOnClickListener(this);

        lipsShinyTab = (TextView) findViewById(R.id.lipsShinyTab);
        lipsShinyTab.setOnClickListener(this);

        makeupPanel = (LinearLayout) findViewById(R.id.makeupPanel);
        makeupList = (HorizontalListView) findViewById(R.id.makeupGallery);
        makeupSubPanel = (LinearLayout) findViewById(R.id.makeupSubPanel);
        makeupIcon = (ImageView) findViewById(R.id.makeupIconBtn);
        makeupTitle = (TextView) findViewById(R.id.makeupTitle);
        makeupEyebrowsTab = (TextView) findViewById(R.id.makeupEyebrowsTab);
        makeupEyebrowsTab.setOnClickListener(this);
        makeupEyelashesTab = (TextView) findViewById(R.id.makeupEyelashesTab);
        makeupEyelashesTab.setOnClickListener(this);
        makeupBlushTab = (TextView) findViewById(R.id.makeupBlushTab);
        makeupBlushTab.setOnClickListener(this);
        makeupMaskTab = (TextView) findViewById(R.id.makeupMaskTab);
        makeupMaskTab.setOnClickListener(this);

        stylePanel = (LinearLayout) findViewById(R.id.stylePanel);
        styleList = (HorizontalListView) findViewById(R.id.styleGallery);
        styleSubPanel = (LinearLayout) findViewById(R.id.styleSubPanel);
        ImageView styleIcon = (ImageView) findViewById(R.id.styleIconBtn);
        styleTitle = (TextView) findViewById(R.id.styleTitle);
        styleCrownTab = (TextView) findViewById(R.id.styleCrownTab);
        styleCrownTab.setOnClickListener(this);

        styleSunglassTab = (TextView) findViewById(R.id.styleSunglassTab);
        styleSunglassTab.setOnClickListener(this);

        styleTattooTab = (TextView) findViewById(R.id.styleTattooTab);
        styleTattooTab.setOnClickListener(this);

        styleCapTab = (TextView) findViewById(R.id.styleCapTab);
        styleCapTab.setOnClickListener(this);

        styleSuitTab = (TextView) findViewById(R.id.styleSuitTab);
        styleSuitTab.setOnClickListener(this);

        styleJewelleryTab = (TextView) findViewById(R.id.styleJewelleryTab);
        styleJewelleryTab.setOnClickListener(this);

        // The five category buttons; each one, in onClick, swaps the visible panel and selects
        // that panel's first tab.
        hairButton = (LinearLayout) findViewById(R.id.hairButton);
        hairButton.setOnClickListener(this);

        eyesButton = (LinearLayout) findViewById(R.id.eyesButton);
        eyesButton.setOnClickListener(this);

        lipsButton = (LinearLayout) findViewById(R.id.lipsButton);
        lipsButton.setOnClickListener(this);

        makeupButton = (LinearLayout) findViewById(R.id.makeupButton);
        makeupButton.setOnClickListener(this);

        styleButton = (LinearLayout) findViewById(R.id.styleButton);
        styleButton.setOnClickListener(this);

        LinearLayout frameButton = (LinearLayout) findViewById(R.id.stickerButton);

        // Swatch views c0 to c25, 26 in all; each reports to onClick, where its id picks one
        // color.
        colorButton0 = (ImageView) findViewById(R.id.c0);
        colorButton1 = (ImageView) findViewById(R.id.c1);
        colorButton2 = (ImageView) findViewById(R.id.c2);
        colorButton3 = (ImageView) findViewById(R.id.c3);
        colorButton4 = (ImageView) findViewById(R.id.c4);
        colorButton5 = (ImageView) findViewById(R.id.c5);
        colorButton6 = (ImageView) findViewById(R.id.c6);
        colorButton7 = (ImageView) findViewById(R.id.c7);
        colorButton8 = (ImageView) findViewById(R.id.c8);
        colorButton9 = (ImageView) findViewById(R.id.c9);
        colorButton10 = (ImageView) findViewById(R.id.c10);
        colorButton11 = (ImageView) findViewById(R.id.c11);
        colorButton12 = (ImageView) findViewById(R.id.c12);
        colorButton13 = (ImageView) findViewById(R.id.c13);
        colorButton14 = (ImageView) findViewById(R.id.c14);
        colorButton15 = (ImageView) findViewById(R.id.c15);
        colorButton16 = (ImageView) findViewById(R.id.c16);
        colorButton17 = (ImageView) findViewById(R.id.c17);
        colorButton18 = (ImageView) findViewById(R.id.c18);
        colorButton19 = (ImageView) findViewById(R.id.c19);
        colorButton20 = (ImageView) findViewById(R.id.c20);
        colorButton21 = (ImageView) findViewById(R.id.c21);
        colorButton22 = (ImageView) findViewById(R.id.c22);
        colorButton23 = (ImageView) findViewById(R.id.c23);
        colorButton24 = (ImageView) findViewById(R.id.c24);
        colorButton25 = (ImageView) findViewById(R.id.c25);
        colorButton0.setOnClickListener(this);
        colorButton1.setOnClickListener(this);
        colorButton2.setOnClickListener(this);
        colorButton3.setOnClickListener(this);
        colorButton4.setOnClickListener(this);
        colorButton5.setOnClickListener(this);
        colorButton6.setOnClickListener(this);
        colorButton7.setOnClickListener(this);
        colorButton8.setOnClickListener(this);
        colorButton9.setOnClickListener(this);
        colorButton10.setOnClickListener(this);
        colorButton11.setOnClickListener(this);
        colorButton12.setOnClickListener(this);
        colorButton13.setOnClickListener(this);
        colorButton14.setOnClickListener(this);
        colorButton15.setOnClickListener(this);
        colorButton16.setOnClickListener(this);
        colorButton17.setOnClickListener(this);
        colorButton18.setOnClickListener(this);
        colorButton19.setOnClickListener(this);
        colorButton20.setOnClickListener(this);
        colorButton21.setOnClickListener(this);
        colorButton22.setOnClickListener(this);
        colorButton23.setOnClickListener(this);
        colorButton24.setOnClickListener(this);
        colorButton25.setOnClickListener(this);

        // Initial state: every tab grey, then the hair panel slides in with Bobcut selected, much
        // as the hair button builds it in onClick, but here HairBobcutItemListener handles item
        // taps.
        resetTabBackgrounds();
        hairPanel.startAnimation(slideAnimation);
        hairPanel.setVisibility(View.VISIBLE);

        hairBobcutTab.setBackgroundResource(R.drawable.btn_selected);
        categoryIcon.setImageResource(R.drawable.w_forehead);
        hairTitle.setText("Bobcut");
        hairPanel.setVisibility(View.VISIBLE);
        // Fills assetPathList with the Bobcut paths. The adapter must be built after this call,
        // because loadAssetPaths swaps in a new list object.
        loadAssetPaths("w_hair_bobcut");
        adapter = new OptionAdapter(assetPathList, this);
        hairList.setAdapter(adapter);
        hairList.setOnItemClickListener(new HairBobcutItemListener(this));
    }

    /**
     * Static helpers that take the activity as an argument and reach its instance members: the
     * asset array, the asset listing and the sticker-control reset.
     */
    public static String[] getAssetFiles(Edit_New_Activity activity) {
        return activity.assetFiles;
    }

    public static String[] listAssetsFor(Edit_New_Activity activity, String assetFolder) {
        return activity.listAssets(assetFolder);
    }

    /**
     * Returns the array it just stored, so a caller can store and use it in one expression.
     */
    public static String[] setAssetFiles(Edit_New_Activity activity, String[] files) {
        activity.assetFiles = files;
        return files;
    }

    /**
     * Same effect as calling resetStickerViews on the given activity.
     */
    public static void hideStickerControls(Edit_New_Activity activity) {
        activity.resetStickerViews();
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with alpha above 0, or null when there
     * is none. Example: in a 4 × 3 bitmap whose only visible pixels are (1,0) and (2,2), the scan
     * ends with minX 1, maxX 2, minY 0 and maxY 2, so the crop starts at (1,0) and is 2 wide and 3
     * high.
     */
    public Bitmap trimTransparentBorder(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        // The bounds start inverted, min at the far edge and max at -1, so the first visible pixel
        // sets all four; if none is found, max stays below min.
        int minX = width, minY = height, maxX = -1, maxY = -1;
        // getPixel is called once per pixel, width × height calls, for example 1,000,000 for a
        // 1000 × 1000 capture.
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                // The right shift by 24 sign-extends, so the mask keeps only the alpha byte:
                // 0x80FF0000 gives 128 and 0x00FFFFFF gives 0.
                int alpha = (src.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) { // pixel is not 100% transparent
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // When a visible pixel exists, the bounds are inclusive, hence the + 1 on each size below:
        // minX 1 and maxX 2 span 2 columns.
        if ((maxX < minX) || (maxY < minY)) return null; // Bitmap is entirely transparent
        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(src, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, then trims it. The view must
     * already be laid out, since a width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException. Areas the view leaves undrawn stay transparent in the new bitmap,
     * so they fall into the trimmed border.
     */
    public final Bitmap captureTrimmedView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas); //add view on Canvas.
        return trimTransparentBorder(bitmap);
    }

    /**
     * Replaces assetPathList with the entries of one asset folder, each written as "folder/name":
     * folder "w_hair_bobcut" with an entry "a.png" yields "w_hair_bobcut/a.png". Entries keep the
     * order AssetManager.list returns. On IOException the new list stays empty and the error is
     * only printed, so the list built from it shows nothing. Folder names passed in from onClick
     * must match the asset directory names exactly.
     */
    public final void loadAssetPaths(String assetFolder) {
        assetPathList = new ArrayList<String>();
        assetPathList.clear();
        Resources res = getResources();
        AssetManager assetManager = res.getAssets();
        String[] hairs;
        try {
            // AssetManager.list takes a path relative to the assets root, with no leading slash.
            hairs = assetManager.list(assetFolder);
            // A null array from list() is skipped, leaving the new list empty.
            if (hairs != null) {
                for (int i = 0; i < hairs.length; i++) {
                    assetPathList.add(assetFolder + "/" + hairs[i]);
                }
            }
        } catch (IOException e) {
           e.printStackTrace();
        }
    }

    /**
     * Works like loadAssetPaths but rewrites the array from AssetManager.list in place and returns
     * it; assetPathList and assetFiles are left as they are.
     */
    public final String[] listAssets(String assetFolder) {

        String[] fileNames;
        try {
            fileNames = getAssets().list(assetFolder);
        } catch (IOException e) {
            fileNames = null;
            e.printStackTrace();
        }

        // Prefix each file name with its asset folder
        for (int i = 0; i < fileNames.length; i++) {
            fileNames[i] = assetFolder + "/" + fileNames[i];
        }

        return fileNames;
    }

    /**
     * One dispatcher for every registered view, chosen by view id in an if-else chain: home and
     * next, the 26 swatches, the 25 tabs, the back-to-main and opacity toggles, and the 5 category
     * buttons. Any id not matched returns at the last else-if without effect.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.homeButton) {
            Intent i = new Intent(Edit_New_Activity.this, StartActivity.class);
            startActivity(i);
            return;
        } else if (id == R.id.nextButton) {
            // Controls are hidden on every sticker before the container is drawn, so the capture
            // holds the photo (imagePreview, the container's first child) with the stickers on
            // top, trimmed to what is visible. AppConstants.fourthBitmap is null when nothing
            // visible was drawn.
            resetStickerViews();
            // A container with width or height 0 makes captureTrimmedView throw before
            // BackgroundActivity is started.
            AppConstants.fourthBitmap = captureTrimmedView(stickerContainer);
            // BackgroundActivity gets no extras; the capture travels in AppConstants.fourthBitmap.
            Intent i = new Intent(Edit_New_Activity.this, BackgroundActivity.class);
            startActivity(i);
            return;
        } else if (id == R.id.c2) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[1]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c9) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[8]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c10) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[9]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c11) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[10]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c12) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[11]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c13) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[12]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c14) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[13]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c15) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[14]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c16) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[15]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c17) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[16]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c18) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[17]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c1) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[0]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c19) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[18]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c20) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[19]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c21) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[20]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c22) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[21]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c23) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[22]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c24) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[23]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c25) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[24]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c3) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[2]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c4) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[3]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c5) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[4]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c6) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[5]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c7) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[6]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c8) {
            try {
                selectedSticker.setColor(Color.parseColor(swatchColors[7]));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.c0) {
            try {
                selectedSticker.setColor(Color.parseColor("#000000"));
            } catch (Exception e) {
                Toast.makeText(this, "Please Select Stricker First", Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (id == R.id.hairBridalTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairBridalTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Bridal");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_bridal");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new NewBridalHairItemClickListener(this));
            return;
        } else if (id == R.id.hairBobcutTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairBobcutTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Bobcut");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_bobcut");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new EditNewHairBobcutAltListener(this));
            return;
        } else if (id == R.id.hairCurlyTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairCurlyTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Curly");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_curly");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new NewCurlyHairItemClickListener(this));
            return;
        } else if (id == R.id.hairLongTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairLongTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Long");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_long");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new NewLongHairItemClickListener(this));
            return;
        } else if (id == R.id.hairStraightTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairStraightTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Straight");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_straight");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new HairStraightItemListener(this));
            return;
        } else if (id == R.id.hairWavyTab) {
            stickerList.clear();
            resetTabBackgrounds();
            hairWavyTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Wavy");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_wavy");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new HairWavyItemListener(this));
            return;
        } else if (id == R.id.eyesDesignerTab) {
            stickerList.clear();
            resetTabBackgrounds();
            eyesDesignerTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Designer");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_designer");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EyesDesignerItemListener(this));
            return;
        } else if (id == R.id.eyesPartyTab) {
            stickerList.clear();
            resetTabBackgrounds();
            eyesPartyTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Party");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_party");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EyesPartyItemListener(this));
            return;
        } else if (id == R.id.eyesScaryTab) {
            stickerList.clear();
            resetTabBackgrounds();
            eyesScaryTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Scary");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_scary");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EyesScaryItemListener(this));
            return;
        } else if (id == R.id.eyesWeddingTab) {
            stickerList.clear();
            resetTabBackgrounds();
            eyesWeddingTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Wedding");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_wedding");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EyesWeddingItemListener(this));
            return;
        } else if (id == R.id.eyesLensTab) {
            stickerList.clear();
            resetTabBackgrounds();
            eyesLensTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Lens");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_lens");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EyesLensItemListener(this));
            return;
        } else if (id == R.id.lipsColorsTab) {
            stickerList.clear();
            resetTabBackgrounds();
            lipsColorsTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_lips);
            lipsTitle.setText("Colors");
            lipsPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_lips_colors");
            adapter = new OptionAdapter(assetPathList, this);
            lipsList.setAdapter(adapter);
            lipsList.setOnItemClickListener(new LipsColorsItemListener(this));
            return;
        } else if (id == R.id.lipsDesignerTab) {
            stickerList.clear();
            resetTabBackgrounds();
            lipsDesignerTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_lips);
            lipsTitle.setText("Designer");
            lipsPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_lips_designer");
            adapter = new OptionAdapter(assetPathList, this);
            lipsList.setAdapter(adapter);
            lipsList.setOnItemClickListener(new LipsDesignerItemListener(this));
            return;
        } else if (id == R.id.lipsScaryTab) {
            stickerList.clear();
            resetTabBackgrounds();
            lipsScaryTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_lips);
            lipsTitle.setText("Scary");
            lipsPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_lips_scary");
            adapter = new OptionAdapter(assetPathList, this);
            lipsList.setAdapter(adapter);
            lipsList.setOnItemClickListener(new LipsScaryItemListener(this));
            return;
        } else if (id == R.id.lipsShinyTab) {
            stickerList.clear();
            resetTabBackgrounds();
            lipsShinyTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_lips);
            lipsTitle.setText("Shiny");
            lipsPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_lips_shinny");
            adapter = new OptionAdapter(assetPathList, this);
            lipsList.setAdapter(adapter);
            lipsList.setOnItemClickListener(new LipsShinnyItemListener(this));
            return;
        } else if (id == R.id.makeupEyebrowsTab) {
            stickerList.clear();
            resetTabBackgrounds();
            makeupEyebrowsTab.setBackgroundResource(R.drawable.btn_selected);
            makeupIcon.setImageResource(R.drawable.w_makeup);
            makeupTitle.setText("Eyebrows");
            makeupPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_makeup_eyebrows");
            adapter = new OptionAdapter(assetPathList, this);
            makeupList.setAdapter(adapter);
            makeupList.setOnItemClickListener(new EditEyebrowsClickListener(this));
            return;
        } else if (id == R.id.makeupEyelashesTab) {
            stickerList.clear();
            resetTabBackgrounds();
            makeupEyelashesTab.setBackgroundResource(R.drawable.btn_selected);
            makeupIcon.setImageResource(R.drawable.w_makeup);
            makeupTitle.setText("Eyeleshes");
            makeupPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_makeup_eyeleshes");
            adapter = new OptionAdapter(assetPathList, this);
            makeupList.setAdapter(adapter);
            makeupList.setOnItemClickListener(new EditEyelashesClickListener(this));
            return;
        } else if (id == R.id.makeupBlushTab) {
            stickerList.clear();
            resetTabBackgrounds();
            makeupBlushTab.setBackgroundResource(R.drawable.btn_selected);
            makeupIcon.setImageResource(R.drawable.w_makeup);
            makeupTitle.setText("Blush");
            makeupPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_makeup_blush");
            adapter = new OptionAdapter(assetPathList, this);
            makeupList.setAdapter(adapter);
            makeupList.setOnItemClickListener(new EditBlushClickListener(this));
            return;
        } else if (id == R.id.makeupMaskTab) {
            stickerList.clear();
            resetTabBackgrounds();
            makeupMaskTab.setBackgroundResource(R.drawable.btn_selected);
            makeupIcon.setImageResource(R.drawable.w_makeup);
            makeupTitle.setText("Mask");
            makeupPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_makeup_mask");
            adapter = new OptionAdapter(assetPathList, this);
            makeupList.setAdapter(adapter);
            makeupList.setOnItemClickListener(new EditMaskClickListener(this));
            return;
        } else if (id == R.id.styleCapTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleCapTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Cap");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_cap");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditCapClickListener(this));
            return;
        } else if (id == R.id.styleCrownTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleCrownTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Crown");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_crown");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new CrownStyleItemListener(this));
            return;
        } else if (id == R.id.styleJewelleryTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleJewelleryTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Jewellery");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_jewellery");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditJewelleryClickListener(this));
            return;
        } else if (id == R.id.styleSuitTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleSuitTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Suit");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_suit");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditSuitClickListener(this));
            return;
        } else if (id == R.id.styleSunglassTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleSunglassTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Sunglass");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_sunglass");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditSunglassClickListener(this));
            return;
        } else if (id == R.id.styleTattooTab) {
            stickerList.clear();
            resetTabBackgrounds();
            styleTattooTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Tattoo");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_tatto");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditTattooClickListener(this));
            return;
        } else if (id == R.id.backToMainButton) {
            if (imageSelected) {
                mainPanel.setVisibility(View.VISIBLE);
                opacityPanel.setVisibility(View.GONE);
                hairPanel.setVisibility(View.GONE);
                eyesPanel.setVisibility(View.GONE);
                lipsPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                makeupPanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), "Please First Select Image", Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (id == R.id.opacityButton) {
            if (imageSelected) {
                opacityPanel.setVisibility(View.VISIBLE);
                mainPanel.setVisibility(View.GONE);
                hairPanel.setVisibility(View.GONE);
                eyesPanel.setVisibility(View.GONE);
                lipsPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                makeupPanel.setVisibility(View.GONE);
                opacitySeekBar.setOnSeekBarChangeListener(new EditNewStickerOpacityListener(this));

            } else {
                Toast.makeText(this, "Please Add Stricker First", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (id == R.id.hairButton) {
            // Each category button slides its panel in with the shared slideAnimation, shows the
            // panel and its sub panel, hides the other four panels plus main and opacity, and
            // empties stickerList. It then selects the panel's first tab the way that tab's branch
            // would, with its own item listener.
            hairPanel.startAnimation(slideAnimation);
            hairPanel.setVisibility(View.VISIBLE);
            hairSubPanel.setVisibility(View.VISIBLE);
            eyesPanel.setVisibility(View.GONE);
            lipsPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            makeupPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            stickerList.clear();
            resetTabBackgrounds();
            hairBobcutTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_forehead);
            hairTitle.setText("Bobcut");
            hairPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_hair_bobcut");
            adapter = new OptionAdapter(assetPathList, this);
            hairList.setAdapter(adapter);
            hairList.setOnItemClickListener(new EditNewHairBobcutListener(this));
            return;
        } else if (id == R.id.eyesButton) {
            // Opens with Designer selected, listing w_eyes_designer.
            eyesPanel.startAnimation(slideAnimation);
            eyesPanel.setVisibility(View.VISIBLE);
            eyesSubPanel.setVisibility(View.VISIBLE);
            hairPanel.setVisibility(View.GONE);
            lipsPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            makeupPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            stickerList.clear();
            resetTabBackgrounds();
            eyesDesignerTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_eyes);
            eyesTitle.setText("Designer");
            eyesPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_eyes_designer");
            adapter = new OptionAdapter(assetPathList, this);
            eyesList.setAdapter(adapter);
            eyesList.setOnItemClickListener(new EditNewEyesDesignerListener(this));
            return;
        } else if (id == R.id.lipsButton) {
            // Opens with Colors selected, listing w_lips_colors.
            lipsPanel.startAnimation(slideAnimation);
            lipsPanel.setVisibility(View.VISIBLE);
            lipsSubPanel.setVisibility(View.VISIBLE);
            eyesPanel.setVisibility(View.GONE);
            hairPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            makeupPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            stickerList.clear();
            resetTabBackgrounds();
            lipsColorsTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_lips);
            lipsTitle.setText("Colors");
            lipsPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_lips_colors");
            adapter = new OptionAdapter(assetPathList, this);
            lipsList.setAdapter(adapter);
            lipsList.setOnItemClickListener(new EditNewLipsColorsListener(this));
            return;
        } else if (id == R.id.makeupButton) {
            // Opens with Eyebrows selected, listing w_makeup_eyebrows, with the icon on makeupIcon
            // as in the makeup tabs.
            makeupPanel.startAnimation(slideAnimation);
            makeupPanel.setVisibility(View.VISIBLE);
            makeupSubPanel.setVisibility(View.VISIBLE);
            eyesPanel.setVisibility(View.GONE);
            hairPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            lipsPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            stickerList.clear();
            resetTabBackgrounds();
            makeupEyebrowsTab.setBackgroundResource(R.drawable.btn_selected);
            makeupIcon.setImageResource(R.drawable.w_makeup);
            makeupTitle.setText("Eyebrows");
            makeupPanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_makeup_eyebrows");
            adapter = new OptionAdapter(assetPathList, this);
            makeupList.setAdapter(adapter);
            makeupList.setOnItemClickListener(new EditNewMakeupEyebrowsListener(this));
            return;
        } else if (id != R.id.styleButton) {
            return;
        } else {
            // Opens with Crown selected, listing w_style_crown.
            stylePanel.startAnimation(slideAnimation);
            stylePanel.setVisibility(View.VISIBLE);
            styleSubPanel.setVisibility(View.VISIBLE);
            lipsPanel.setVisibility(View.GONE);
            eyesPanel.setVisibility(View.GONE);
            hairPanel.setVisibility(View.GONE);
            makeupPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            stickerList.clear();
            resetTabBackgrounds();
            styleCrownTab.setBackgroundResource(R.drawable.btn_selected);
            categoryIcon.setImageResource(R.drawable.w_makeup);
            styleTitle.setText("Crown");
            stylePanel.setVisibility(View.VISIBLE);
            loadAssetPaths("w_style_crown");
            adapter = new OptionAdapter(assetPathList, this);
            styleList.setAdapter(adapter);
            styleList.setOnItemClickListener(new EditNewStyleCrownListener(this));
            return;
        }
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass behavior.
        super.onResume();
    }

    /**
     * Calls hideControls on every StickerView child of stickerContainer and skips other children
     * such as the photo. Each sticker is fetched again by findViewById with its own id, so the
     * distinct ids from addSticker matter here. It runs before a sticker is added, before the Next
     * capture, and after a sticker tap.
     */
    public final void resetStickerViews() {
        for (int i = 0; i < this.stickerContainer.getChildCount(); i++) {
            if (this.stickerContainer.getChildAt(i) instanceof StickerView)
                ((StickerView) findViewById(this.stickerContainer.getChildAt(i).getId())).hideControls();
        }
    }

    /**
     * Gives all 25 tabs, across the five panels, the button_shape_gray background, so the one tab
     * the caller then marks with btn_selected is the only one highlighted. Every tab field must be
     * assigned first, which onCreate does before its first call.
     */
    public final void resetTabBackgrounds() {
        hairBobcutTab.setBackgroundResource(R.drawable.button_shape_gray);
        hairBridalTab.setBackgroundResource(R.drawable.button_shape_gray);
        hairCurlyTab.setBackgroundResource(R.drawable.button_shape_gray);
        hairLongTab.setBackgroundResource(R.drawable.button_shape_gray);
        hairStraightTab.setBackgroundResource(R.drawable.button_shape_gray);
        hairWavyTab.setBackgroundResource(R.drawable.button_shape_gray);
        eyesDesignerTab.setBackgroundResource(R.drawable.button_shape_gray);
        eyesPartyTab.setBackgroundResource(R.drawable.button_shape_gray);
        eyesScaryTab.setBackgroundResource(R.drawable.button_shape_gray);
        eyesWeddingTab.setBackgroundResource(R.drawable.button_shape_gray);
        eyesLensTab.setBackgroundResource(R.drawable.button_shape_gray);
        lipsColorsTab.setBackgroundResource(R.drawable.button_shape_gray);
        lipsDesignerTab.setBackgroundResource(R.drawable.button_shape_gray);
        lipsScaryTab.setBackgroundResource(R.drawable.button_shape_gray);
        lipsShinyTab.setBackgroundResource(R.drawable.button_shape_gray);
        makeupEyebrowsTab.setBackgroundResource(R.drawable.button_shape_gray);
        makeupEyelashesTab.setBackgroundResource(R.drawable.button_shape_gray);
        makeupBlushTab.setBackgroundResource(R.drawable.button_shape_gray);
        makeupMaskTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleCrownTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleCapTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleSuitTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleSunglassTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleTattooTab.setBackgroundResource(R.drawable.button_shape_gray);
        styleJewelleryTab.setBackgroundResource(R.drawable.button_shape_gray);
    }

    /**
     * An inner, non-static class, so it can write the enclosing activity's selectedSticker;
     * addSticker makes one per sticker.
     */
    class StickerClickListener implements View.OnClickListener {
        public final StickerView sticker;

        public StickerClickListener(StickerView sticker) {
            this.sticker = sticker;
            // Selecting at construction time makes a newly added sticker the swatch target without
            // a tap.
            selectedSticker = this.sticker;
        }

        @Override
        public void onClick(final View v) {
            selectedSticker = this.sticker;
            // bringToFront moves the tapped sticker to the end of the container's children, so it
            // draws above the other stickers and comes last in the Next capture. resetStickerViews
            // then hides the controls of every sticker, the tapped one included.
            this.sticker.bringToFront();
            resetStickerViews();
        }

    }
}
