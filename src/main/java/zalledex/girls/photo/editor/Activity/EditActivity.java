/*
 * Runs a face-styling photo editor: the picked image is shown in a preview, stickers are stacked
 * in a frame above it, and a bottom bar switches between hair, eyes, lips, makeup and style
 * panels. onCreate binds every view, registers this activity as the single click listener, and
 * opens the hair panel on its bobcut tab. onClick dispatches on view id: category buttons swap
 * which panel is visible, tab buttons refill the horizontal option list from a matching asset
 * folder and attach that tab's item listener, and swatches tint the selected sticker. addSticker
 * and StickerTouchListener create stickers and track the selected one in selectedSticker. The
 * static imageSelected flag gates the strength and apply buttons.
 */
package zalledex.girls.photo.editor.Activity;

import app.editor.listeners.CrownItemClickListener;
import app.editor.listeners.SunglassItemClickListener;
import app.editor.listeners.BobcutItemClickListener;
import app.editor.listeners.TattooItemClickListener;
import app.editor.listeners.CapItemClickListener;
import app.editor.listeners.SuitItemClickListener;
import app.editor.listeners.EyebrowsItemClickListener;
import app.editor.listeners.EyelashesItemClickListener;
import app.editor.listeners.BlushItemClickListener;
import app.editor.listeners.MakeupMaskItemClickListener;
import app.editor.listeners.EditTouchListener;
import app.editor.listeners.StickerOpacityListener;
import app.editor.listeners.BobcutHairItemClickListener;
import app.editor.listeners.BridalHairItemClickListener;
import app.editor.listeners.CurlyHairItemClickListener;
import app.editor.listeners.LongHairItemClickListener;
import app.editor.listeners.StraightHairItemClickListener;
import app.editor.listeners.WavyHairItemClickListener;
import app.editor.listeners.EyesDesignerClickListener;
import app.editor.listeners.EditEyesPartyListener;
import app.editor.listeners.EditEyesScaryListener;
import app.editor.listeners.EditEyesWeddingListener;
import app.editor.listeners.EditLipsColorsListener;
import app.editor.listeners.EditLipsDesignerListener;
import app.editor.listeners.EditLipsScaryListener;
import app.editor.listeners.EditLipsShinnyListener;

import adapter.OptionAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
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

import editor.sticker.StickerView;

import model.AssetItem;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the View.OnClickListener for every tab, category button, swatch and action button, so a
 * view that is wired up but has no case in onClick falls through to the default branch and is
 * ignored.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Loaded once in onCreate and shared: each panel that is shown calls startAnimation with this
	 * same instance.
	 */
	public Animation slideAnimation;

	/**
	 * Parent of every StickerView made by addSticker; deselectAllStickers walks its children, and
	 * EditTouchListener receives its touches.
	 */
	public FrameLayout canvasFrame;
	/**
	 * The five *Panel layouts each hold one category's tabs and are shown one at a time by the
	 * *TabButton cases in onClick; optionPanel holds the option list and is hidden on every
	 * category switch until a tab is tapped.
	 */
	public LinearLayout hairPanel, eyesPanel, lipsPanel, makeupPanel, stylePanel,
			hairTabButton, eyesTabButton, lipsTabButton, makeupTabButton,
			styleTabButton, optionPanel, strengthButton;

	/**
	 * Cleared at the start of every tab case in onClick, before the new option list is loaded.
	 */
	public ArrayList<AssetItem> stickerList = new ArrayList<AssetItem>();
	/**
	 * Incremented before each new sticker and then used as that sticker's view id, so the first
	 * sticker gets id 1, the second id 2, and so on.
	 */
	public int stickerCount;
	/**
	 * Rebuilt on every addSticker call and handed to each new StickerView for loading its image.
	 */
	public DisplayImageOptions stickerOptions;
	/**
	 * Target of the color swatches. It stays null until the first StickerTouchListener is
	 * constructed, so a swatch tap before any sticker exists throws inside the try and shows the
	 * toast instead.
	 */
	public StickerView selectedSticker = null;

	/**
	 * Holds "folder/file" asset paths; loadOptions replaces it with a new list on each call, and a
	 * new OptionAdapter is built over it each time.
	 */
	public ArrayList<String> optionPaths;
	/**
	 * Read and written only through the static getOptionPaths and setOptionPaths accessors below.
	 */
	public String[] assetPaths;
	/**
	 * Each label shows the name of the tab last chosen inside its panel, e.g. "Bobcut" in
	 * hairLabel.
	 */
	public TextView hairLabel, eyesLabel, lipsLabel, makeupLabel, styleLabel;
	public TextView bobcutTab, bridalTab, curlyTab, longTab, straightTab, wavyTab;
	public TextView eyesDesignerTab, eyesPartyTab, eyesScaryTab, eyesWeddingTab;
	public TextView lipsColorsTab, lipsDesignerTab, lipsScaryTab, lipsShinyTab;
	public TextView eyebrowsTab, eyelashesTab, blushTab, maskTab;
	public TextView crownTab, capTab, suitTab, sunglassTab, tattooTab;

	/**
	 * categoryIcon is changed by the hair, eyes, lips and style tabs; makeupIcon is changed only
	 * by the four makeup tabs.
	 */
	public ImageView categoryIcon, makeupIcon;
	/**
	 * Its range is set to 0 to 100 in onCreate; it gets its change listener only when
	 * strengthButton is tapped while imageSelected is true.
	 */
	public SeekBar strengthSeekBar;
	public HorizontalListView optionList;
	/**
	 * Swatch number n is matched in onClick to swatchColors[n], so the two must keep the same
	 * order and count.
	 */
	public ImageView colorSwatch0, colorSwatch1, colorSwatch2, colorSwatch3,
			colorSwatch4, colorSwatch5, colorSwatch6, colorSwatch7,
			colorSwatch8, colorSwatch9, colorSwatch10, colorSwatch11,
			colorSwatch12, colorSwatch13, colorSwatch14, colorSwatch15,
			colorSwatch16, colorSwatch17, colorSwatch18, colorSwatch19,
			colorSwatch20, colorSwatch21, colorSwatch22, colorSwatch23,
			colorSwatch24;
	/**
	 * Twenty-five "#rrggbb" strings, indexes 0 to 24, parsed by Color.parseColor when a swatch is
	 * tapped; indexes 6 and 8 hold the same value, so those two swatches give the same tint.
	 */
	public String[] swatchColors = { 
			"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6",
			"#2095f2", "#00bbd3", "#009587", "#00bbd3", "#4bae4f",
			"#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747",
			"#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56",
			"#2a7980", "#382514", "#fd7400", "#be1103", "#fcae88" };
	/**
	 * imagePanel is shown only by the apply case, stickerPanel only by the strength case; every
	 * category switch hides both.
	 */
	public LinearLayout imagePanel;
	public LinearLayout stickerPanel;
	public ImageView homeButton;
	public ImageView saveButton;

	public LinearLayout applyButton;

	/**
	 * Static, so it is shared by every EditActivity instance and keeps its value for the life of
	 * the process. It starts false, and both the strength and apply cases show a toast while it is
	 * false.
	 */
	public static Boolean imageSelected = Boolean.valueOf(false);
	/**
	 * Parsed in onCreate from the "imageUri" string extra and shown in previewImage.
	 */
	public Uri imageUri;

	public ImageView previewImage;
	/**
	 * Replaced by a new adapter on each tab click, over the optionPaths list that loadOptions has
	 * just built.
	 */
	public OptionAdapter optionAdapter;

	/**
	 * Adds one sticker to canvasFrame. It builds the image-loader setup and display options, reads
	 * the image source from the "nam" extra, and hides controls on the stickers already present.
	 * It then gives the new StickerView the next id, adds it to the frame and wraps it in a
	 * StickerTouchListener. Because that listener's constructor assigns selectedSticker, the new
	 * sticker becomes the swatch target at once, without a tap.
	 */
	public void addSticker(Intent intent) {
		// Thread priority 3, a single cached size per image in memory, MD5-hashed disk file names,
		// a 50 MB disk cache and last-in-first-out task order, so the most recently requested
		// image loads first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		// Runs on every addSticker call. Universal Image Loader keeps its first configuration when
		// init is called again on an already initialised instance.
		ImageLoader.getInstance().init(config);
		// Images are cached in memory and on disk, show the img_loading stub while loading, clear
		// the target view before each load, and decode as ARGB_8888 (four bytes per pixel).
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(Boolean.valueOf(true))
				.showStubImage(R.mipmap.img_loading).cacheOnDisk(true)
				.resetViewBeforeLoading(Boolean.valueOf(true))
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		this.stickerOptions = options;
		// The "nam" string extra is passed to the StickerView constructor as the image to show;
		// getStringExtra gives null when the extra is absent.
		String str = intent.getStringExtra("nam");
		// Hides controls on every sticker already in the frame before the new one is added.
		deselectAllStickers();

		// Incremented before use so the id is never 0; with two stickers already added, the next
		// gets id 3.
		this.stickerCount++;

		final StickerView sticker = new StickerView(this, this.stickerOptions,
				str);
		// Every sticker starts at an opacity value of 255.
		sticker.setOpacity(255.0f);
		// The id lets deselectAllStickers find this view again through findViewById.
		sticker.setId(this.stickerCount);

		this.canvasFrame.addView(sticker);

		// Constructing the listener also stores this sticker in selectedSticker.
		sticker.setOnClickListener(new StickerTouchListener(sticker));
	}

	/**
	 * Binds one StickerView to selection: construction selects it, and each later tap selects it
	 * again, raises it, and hides sticker controls.
	 */
	class StickerTouchListener implements View.OnClickListener {
		public final StickerView sticker;

		public StickerTouchListener(StickerView stickerView) {
			this.sticker = stickerView;
			// Selection happens here as well as in onClick, which is why a freshly added sticker
			// can be tinted before it is ever tapped.
			selectedSticker = sticker;
		}

		@Override
		public void onClick(View view) {
			selectedSticker = sticker;
			// bringToFront moves the view to the end of canvasFrame's child order, so it draws
			// above the other stickers and is visited last by deselectAllStickers.
			selectedSticker.bringToFront();
			// Runs after the selection is stored, and hides controls on every StickerView in the
			// frame, the tapped one included.
			deselectStickers(EditActivity.this);
		}
	}

	/**
	 * super.onBackPressed is not called, so this activity is not finished: it stays on the back
	 * stack beneath the newly started StartActivity.
	 */
	@Override
	public void onBackPressed() {
		AdUtils.showAd();
		Intent intent = new Intent(this, StartActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		// FLAG_FULLSCREEN is passed as both value and mask, so only that flag changes.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Loaded with the application context, since the animation holds no activity-bound
		// resources.
		this.slideAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.side_slide);
		// Uri.parse only wraps the string; whether it names a readable image is found out when
		// previewImage loads it.
		this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));

		this.canvasFrame = (FrameLayout) findViewById(R.id.canvasFrame);
		// Touches on the sticker frame go to EditTouchListener, which gets this activity so it can
		// reach its fields.
		this.canvasFrame.setOnTouchListener(new EditTouchListener(this));

		this.eyesPanel = (LinearLayout) findViewById(R.id.eyesPanel);
		ImageView eyesIcon = (ImageView) findViewById(R.id.eyesIcon);
		this.eyesLabel = (TextView) findViewById(R.id.eyesLabel);
		this.eyesDesignerTab = (TextView) findViewById(R.id.eyesDesignerTab);
		this.eyesDesignerTab.setOnClickListener(this);
		this.eyesPartyTab = (TextView) findViewById(R.id.eyesPartyTab);
		this.eyesPartyTab.setOnClickListener(this);
		this.eyesScaryTab = (TextView) findViewById(R.id.eyesScaryTab);
		this.eyesScaryTab.setOnClickListener(this);
		this.eyesWeddingTab = (TextView) findViewById(R.id.eyesWeddingTab);
		this.eyesWeddingTab.setOnClickListener(this);

		// The hair group also binds categoryIcon, which the eyes, lips and style tabs reuse for
		// their own icons.
		this.hairPanel = (LinearLayout) findViewById(R.id.hairPanel);
		this.categoryIcon = (ImageView) findViewById(R.id.categoryIcon);
		this.hairLabel = (TextView) findViewById(R.id.hairLabel);
		this.bobcutTab = (TextView) findViewById(R.id.bobcutTab);
		this.bobcutTab.setOnClickListener(this);
		this.bridalTab = (TextView) findViewById(R.id.bridalTab);
		this.bridalTab.setOnClickListener(this);
		this.curlyTab = (TextView) findViewById(R.id.curlyTab);
		this.curlyTab.setOnClickListener(this);
		this.longTab = (TextView) findViewById(R.id.longTab);
		this.longTab.setOnClickListener(this);
		this.straightTab = (TextView) findViewById(R.id.straightTab);
		this.straightTab.setOnClickListener(this);
		this.wavyTab = (TextView) findViewById(R.id.wavyTab);
		this.wavyTab.setOnClickListener(this);

		this.lipsPanel = (LinearLayout) findViewById(R.id.lipsPanel);
		ImageView lipsIcon = (ImageView) findViewById(R.id.lipsIcon);
		this.lipsLabel = (TextView) findViewById(R.id.lipsLabel);
		this.lipsColorsTab = (TextView) findViewById(R.id.lipsColorsTab);
		this.lipsColorsTab.setOnClickListener(this);
		this.lipsDesignerTab = (TextView) findViewById(R.id.lipsDesignerTab);
		this.lipsDesignerTab.setOnClickListener(this);
		this.lipsScaryTab = (TextView) findViewById(R.id.lipsScaryTab);
		this.lipsScaryTab.setOnClickListener(this);
		this.lipsShinyTab = (TextView) findViewById(R.id.lipsShinyTab);
		this.lipsShinyTab.setOnClickListener(this);

		this.makeupPanel = (LinearLayout) findViewById(R.id.makeupPanel);
		this.makeupIcon = (ImageView) findViewById(R.id.makeupIcon);
		this.makeupLabel = (TextView) findViewById(R.id.makeupLabel);
		this.eyebrowsTab = (TextView) findViewById(R.id.eyebrowsTab);
		this.eyebrowsTab.setOnClickListener(this);
		this.eyelashesTab = (TextView) findViewById(R.id.eyelashesTab);
		this.eyelashesTab.setOnClickListener(this);
		this.blushTab = (TextView) findViewById(R.id.blushTab);
		this.blushTab.setOnClickListener(this);
		this.maskTab = (TextView) findViewById(R.id.maskTab);
		this.maskTab.setOnClickListener(this);

		this.stylePanel = (LinearLayout) findViewById(R.id.stylePanel);
		ImageView styleIcon = (ImageView) findViewById(R.id.styleIcon);
		this.styleLabel = (TextView) findViewById(R.id.styleLabel);
		this.crownTab = (TextView) findViewById(R.id.crownTab);
		this.crownTab.setOnClickListener(this);
		this.sunglassTab = (TextView) findViewById(R.id.sunglassTab);
		this.sunglassTab.setOnClickListener(this);
		this.tattooTab = (TextView) findViewById(R.id.tattooTab);
		this.tattooTab.setOnClickListener(this);
		this.capTab = (TextView) findViewById(R.id.capTab);
		this.capTab.setOnClickListener(this);
		this.suitTab = (TextView) findViewById(R.id.suitTab);
		this.suitTab.setOnClickListener(this);

		// The five category buttons: each case in onClick shows its own panel and hides the four
		// others, plus the option, image and sticker panels.
		this.hairTabButton = (LinearLayout) findViewById(R.id.hairTabButton);
		this.hairTabButton.setOnClickListener(this);
		this.eyesTabButton = (LinearLayout) findViewById(R.id.eyesTabButton);
		this.eyesTabButton.setOnClickListener(this);
		this.lipsTabButton = (LinearLayout) findViewById(R.id.lipsTabButton);
		this.lipsTabButton.setOnClickListener(this);
		this.makeupTabButton = (LinearLayout) findViewById(R.id.makeupTabButton);
		this.makeupTabButton.setOnClickListener(this);
		this.styleTabButton = (LinearLayout) findViewById(R.id.styleTabButton);
		this.styleTabButton.setOnClickListener(this);
		LinearLayout imageCategoryButton = (LinearLayout) findViewById(R.id.imagecategoryBtn);
		this.optionPanel = (LinearLayout) findViewById(R.id.optionPanel);
		HorizontalScrollView optionScroll = (HorizontalScrollView) findViewById(R.id.optionScroll);
		this.strengthSeekBar = (SeekBar) findViewById(R.id.strengthSeekBar);
		// Progress runs from 0 to 100; StickerOpacityListener receives those values once it is
		// attached.
		this.strengthSeekBar.setMax(100);
		this.strengthButton = (LinearLayout) findViewById(R.id.strengthButton);
		this.strengthButton.setOnClickListener(this);
		this.optionList = (HorizontalListView) findViewById(R.id.optionList);

		this.previewImage = (ImageView) findViewById(R.id.previewImage);
		// setImageURI decodes the image on the calling thread, so a large picture delays the first
		// frame of this screen.
		this.previewImage.setImageURI(this.imageUri);

		this.applyButton = (LinearLayout) findViewById(R.id.applyButton);
		this.applyButton.setOnClickListener(this);

		this.homeButton = (ImageView) findViewById(R.id.homeButton);
		this.homeButton.setOnClickListener(this);

		this.imagePanel = (LinearLayout) findViewById(R.id.imagePanel);
		this.stickerPanel = (LinearLayout) findViewById(R.id.stickerPanel);
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.top_bar);
		// Registered with this listener like the other buttons; its case in onClick returns
		// without other work.
		saveButton = (ImageView) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);

		// Each swatch's id is later matched in onClick to the swatchColors entry with the same
		// index.
		colorSwatch0 = (ImageView) findViewById(R.id.colorSwatch0);
		colorSwatch0.setOnClickListener(this);

		colorSwatch1 = (ImageView) findViewById(R.id.colorSwatch1);
		colorSwatch1.setOnClickListener(this);

		colorSwatch2 = (ImageView) findViewById(R.id.colorSwatch2);
		colorSwatch2.setOnClickListener(this);

		colorSwatch3 = (ImageView) findViewById(R.id.colorSwatch3);
		colorSwatch3.setOnClickListener(this);

		colorSwatch4 = (ImageView) findViewById(R.id.colorSwatch4);
		colorSwatch4.setOnClickListener(this);

		colorSwatch5 = (ImageView) findViewById(R.id.colorSwatch5);
		colorSwatch5.setOnClickListener(this);

		colorSwatch6 = (ImageView) findViewById(R.id.colorSwatch6);
		colorSwatch6.setOnClickListener(this);

		colorSwatch7 = (ImageView) findViewById(R.id.colorSwatch7);
		colorSwatch7.setOnClickListener(this);

		colorSwatch8 = (ImageView) findViewById(R.id.colorSwatch8);
		colorSwatch8.setOnClickListener(this);

		colorSwatch9 = (ImageView) findViewById(R.id.colorSwatch9);
		colorSwatch9.setOnClickListener(this);

		colorSwatch10 = (ImageView) findViewById(R.id.colorSwatch10);
		colorSwatch10.setOnClickListener(this);

		colorSwatch11 = (ImageView) findViewById(R.id.colorSwatch11);
		colorSwatch11.setOnClickListener(this);

		colorSwatch12 = (ImageView) findViewById(R.id.colorSwatch12);
		colorSwatch12.setOnClickListener(this);

		colorSwatch13 = (ImageView) findViewById(R.id.colorSwatch13);
		colorSwatch13.setOnClickListener(this);

		colorSwatch14 = (ImageView) findViewById(R.id.colorSwatch14);
		colorSwatch14.setOnClickListener(this);

		colorSwatch15 = (ImageView) findViewById(R.id.colorSwatch15);
		colorSwatch15.setOnClickListener(this);

		colorSwatch16 = (ImageView) findViewById(R.id.colorSwatch16);
		colorSwatch16.setOnClickListener(this);

		colorSwatch17 = (ImageView) findViewById(R.id.colorSwatch17);
		colorSwatch17.setOnClickListener(this);

		colorSwatch18 = (ImageView) findViewById(R.id.colorSwatch18);
		colorSwatch18.setOnClickListener(this);

		colorSwatch19 = (ImageView) findViewById(R.id.colorSwatch19);
		colorSwatch19.setOnClickListener(this);

		colorSwatch20 = (ImageView) findViewById(R.id.colorSwatch20);
		colorSwatch20.setOnClickListener(this);

		colorSwatch21 = (ImageView) findViewById(R.id.colorSwatch21);
		colorSwatch21.setOnClickListener(this);

		colorSwatch22 = (ImageView) findViewById(R.id.colorSwatch22);
		colorSwatch22.setOnClickListener(this);

		colorSwatch23 = (ImageView) findViewById(R.id.colorSwatch23);
		colorSwatch23.setOnClickListener(this);

		colorSwatch24 = (ImageView) findViewById(R.id.colorSwatch24);
		colorSwatch24.setOnClickListener(this);

		// Opening state: every tab is reset to gray, the hair panel slides in, bobcut is
		// highlighted with its icon and label, and the option list is filled from the
		// w_hair_bobcut asset folder.
		this.resetTabBackgrounds();
		this.hairPanel.startAnimation(this.slideAnimation);
		this.hairPanel.setVisibility(View.VISIBLE);
		this.resetTabBackgrounds();
		this.bobcutTab.setBackgroundResource(R.drawable.btn_selected);
		this.categoryIcon.setImageResource(R.drawable.w_forehead);
		this.hairLabel.setText("Bobcut");
		this.hairPanel.setVisibility(View.VISIBLE);
		this.optionPanel.setVisibility(View.VISIBLE);
		// Must run before the adapter is built below, because the adapter is given the optionPaths
		// list that this call creates.
		this.loadOptions("w_hair_bobcut");
		this.optionAdapter = new OptionAdapter(
				this.optionPaths, this);
		this.optionList
				.setAdapter(this.optionAdapter);
		this.optionList
				.setOnItemClickListener(new BobcutItemClickListener(this));

	}

	/**
	 * Static accessors take the activity explicitly instead of using this. getOptionPaths returns
	 * the array last stored by setOptionPaths, which may be null.
	 */
	public static String[] getOptionPaths(EditActivity activity) {
		// Only setOptionPaths writes this field, so it returns whatever array was passed there
		// last.
		return activity.assetPaths;
	}

	/**
	 * Delegates to listAssetPaths, so the result is the folder's file names, each prefixed with
	 * "folderName/".
	 */
	public static String[] loadAssetPaths(EditActivity activity, String folderName) {
		return activity.listAssetPaths(folderName);
	}

	/**
	 * Stores and returns the same array, so a caller can assign and use it in one expression.
	 */
	public static String[] setOptionPaths(EditActivity activity, String[] paths) {
		activity.assetPaths = paths;
		return paths;
	}

	/**
	 * Static bridge so code outside this class, such as StickerTouchListener, can hide every
	 * sticker's controls.
	 */
	public static void deselectStickers(EditActivity activity) {
		activity.deselectAllStickers();
	}

	/**
	 * Builds a fresh optionPaths list for one asset folder. For folder "w_hair_bobcut" holding
	 * "a.png" and "b.png", the list becomes "w_hair_bobcut/a.png" and "w_hair_bobcut/b.png". A
	 * null listing leaves the list empty; an IOException is printed and also leaves it empty.
	 * Because a new list is made each time, an adapter built earlier still holds the old list.
	 */
	public final void loadOptions(String folderName) {
		this.optionPaths = new ArrayList<String>();
		this.optionPaths.clear();
		AssetManager assetManager = getResources().getAssets();
		try {
			// AssetManager.list returns bare file names relative to the folder, which is why the
			// folder and a slash are put in front of each one.
			String[] files = assetManager.list(folderName);
			if (files != null)
				for (int i = 0; i < files.length; i++)
					this.optionPaths.add(folderName + "/" + files[i]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Lists the files of an asset folder as "folder/file" paths.
	public final String[] listAssetPaths(String folderName) {
		// Rewrites the listed array in place, so the returned array is the one AssetManager gave,
		// now holding "folderName/name" entries instead of bare names.
		String[] files;
		try {
			files = getAssets().list(folderName);
		} catch (IOException e) {
			e.printStackTrace();
			files = null;
		}
		// e.g. folder "w_lips_colors" listing "red.png" turns element 0 into
		// "w_lips_colors/red.png".
		for (int i = 0; i < files.length; i++) {
			files[i] = folderName + "/" + files[i];
		}
		return files;
	}

	@Override
	@SuppressLint("WrongConstant")
	public void onClick(View view) {
		// Declared once here and reused by every swatch case that shows its "select first"
		// message.
		Toast toast;
		int id = view.getId();

		switch (id) {
		case R.id.hairTabButton:

			// The animation starts before the panel is made visible; it plays once the view is
			// drawn.
			this.hairPanel.startAnimation(this.slideAnimation);
			// Hiding the option list on every category switch means the new panel shows only its
			// tabs until one of them is tapped.
			this.optionPanel.setVisibility(View.GONE);
			this.hairPanel.setVisibility(View.VISIBLE);
			this.eyesPanel.setVisibility(View.GONE);
			this.lipsPanel.setVisibility(View.GONE);
			this.stylePanel.setVisibility(View.GONE);
			this.makeupPanel.setVisibility(View.GONE);
			this.imagePanel.setVisibility(View.GONE);
			this.stickerPanel.setVisibility(View.GONE);
			break;
		case R.id.eyesTabButton:

			this.eyesPanel.startAnimation(this.slideAnimation);
			this.optionPanel.setVisibility(View.GONE);
			this.eyesPanel.setVisibility(View.VISIBLE);
			this.hairPanel.setVisibility(View.GONE);
			this.lipsPanel.setVisibility(View.GONE);
			this.makeupPanel.setVisibility(View.GONE);
			this.stylePanel.setVisibility(View.GONE);
			this.imagePanel.setVisibility(View.GONE);
			this.stickerPanel.setVisibility(View.GONE);
			break;
		case R.id.lipsTabButton:
			this.lipsPanel.startAnimation(this.slideAnimation);
			this.optionPanel.setVisibility(View.GONE);
			this.lipsPanel.setVisibility(View.VISIBLE);
			this.eyesPanel.setVisibility(View.GONE);
			this.hairPanel.setVisibility(View.GONE);
			this.stylePanel.setVisibility(View.GONE);
			this.makeupPanel.setVisibility(View.GONE);
			this.imagePanel.setVisibility(View.GONE);
			this.stickerPanel.setVisibility(View.GONE);
			break;
		case R.id.makeupTabButton:
			this.makeupPanel.startAnimation(this.slideAnimation);
			this.optionPanel.setVisibility(View.GONE);
			this.makeupPanel.setVisibility(View.VISIBLE);
			this.eyesPanel.setVisibility(View.GONE);
			this.hairPanel.setVisibility(View.GONE);
			this.stylePanel.setVisibility(View.GONE);
			this.lipsPanel.setVisibility(View.GONE);
			this.imagePanel.setVisibility(View.GONE);
			this.stickerPanel.setVisibility(View.GONE);
			break;
		case R.id.styleTabButton:

			this.stylePanel.startAnimation(this.slideAnimation);
			this.optionPanel.setVisibility(View.GONE);
			this.stylePanel.setVisibility(View.VISIBLE);
			this.lipsPanel.setVisibility(View.GONE);
			this.eyesPanel.setVisibility(View.GONE);
			this.hairPanel.setVisibility(View.GONE);
			this.makeupPanel.setVisibility(View.GONE);
			this.imagePanel.setVisibility(View.GONE);
			this.stickerPanel.setVisibility(View.GONE);
			break;
		case R.id.strengthButton:
			// Only when an image is marked selected does the opacity slider panel open; otherwise
			// a short toast is shown and nothing else changes.
			if (imageSelected.booleanValue()) {

				this.stickerPanel.setVisibility(View.VISIBLE);
				this.imagePanel.setVisibility(View.GONE);
				this.hairPanel.setVisibility(View.GONE);
				this.eyesPanel.setVisibility(View.GONE);
				this.lipsPanel.setVisibility(View.GONE);
				this.stylePanel.setVisibility(View.GONE);
				this.makeupPanel.setVisibility(View.GONE);
				this.optionPanel.setVisibility(View.GONE);

				// A new StickerOpacityListener replaces the slider's previous listener on each
				// tap, so seek changes go to the listener made last.
				this.strengthSeekBar
						.setOnSeekBarChangeListener(new StickerOpacityListener(
								this));
				return;
			} else {
				Toast.makeText(this, "Please Add Stricker First",
						Toast.LENGTH_SHORT).show();
				return;
			}
		case R.id.applyButton:
			// Same gate as the strength case: with imageSelected true the image panel is shown and
			// the seven others are hidden; otherwise a toast appears.
			if (imageSelected.booleanValue()) {

				this.optionPanel.setVisibility(View.GONE);
				this.imagePanel.setVisibility(View.VISIBLE);
				this.stickerPanel.setVisibility(View.GONE);
				this.hairPanel.setVisibility(View.GONE);
				this.eyesPanel.setVisibility(View.GONE);
				this.lipsPanel.setVisibility(View.GONE);
				this.stylePanel.setVisibility(View.GONE);
				this.makeupPanel.setVisibility(View.GONE);
				return;
			} else {
				Toast.makeText(getApplicationContext(),
						"Please First Select Image", Toast.LENGTH_SHORT).show();
				return;
			}
		case R.id.saveButton:

			return;
		case R.id.bobcutTab:
			// Emptied on every tab change, so nothing kept from the previous tab's options carries
			// into the new one.
			stickerList.clear();
			// Reset before highlighting, so exactly one of the twenty-three tabs is shown as
			// selected afterward.
			resetTabBackgrounds();
			this.bobcutTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Bobcut");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			// The folder name is used as the asset path as written, so it must match the folder
			// name under assets character for character.
			this.loadOptions("w_hair_bobcut");
			// A new adapter is needed because loadOptions has just swapped optionPaths for a new
			// list that the old adapter does not hold.
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			// setOnItemClickListener replaces the previous tab's listener, so option taps now go
			// only to this tab's handler.
			this.optionList
					.setOnItemClickListener(new BobcutHairItemClickListener(
							this));
			break;
		// The remaining hair tabs repeat the bobcut steps; only the highlighted tab, label text,
		// asset folder and item listener differ.
		case R.id.bridalTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.bridalTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Bridal");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_hair_bridal");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new BridalHairItemClickListener(
							this));
			break;
		case R.id.curlyTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.curlyTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Curly");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_hair_curly");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new CurlyHairItemClickListener(
							this));
			break;
		case R.id.longTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.longTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Long");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_hair_long");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new LongHairItemClickListener(
							this));
			break;
		case R.id.straightTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.straightTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Straight");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_hair_straight");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new StraightHairItemClickListener(
							this));
			break;
		case R.id.wavyTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.wavyTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_forehead);
			this.hairLabel.setText("Wavy");
			this.hairPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_hair_wavy");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList.setOnItemClickListener(new WavyHairItemClickListener(
					this));
			break;
		// Eyes tabs use the same sequence but set categoryIcon to w_eyes and write to eyesLabel.
		case R.id.eyesDesignerTab:

			stickerList.clear();
			resetTabBackgrounds();
			this.eyesDesignerTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_eyes);
			this.eyesLabel.setText("Designer");
			this.eyesPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_eyes_designer");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EyesDesignerClickListener(
							this));
			break;
		case R.id.eyesPartyTab:

			stickerList.clear();
			resetTabBackgrounds();
			this.eyesPartyTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_eyes);
			this.eyesLabel.setText("Party");
			this.eyesPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_eyes_party");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditEyesPartyListener(this));
			break;
		case R.id.eyesScaryTab:

			stickerList.clear();
			resetTabBackgrounds();
			this.eyesScaryTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_eyes);
			this.eyesLabel.setText("Scary");
			this.eyesPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_eyes_scary");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditEyesScaryListener(this));
			break;
		case R.id.eyesWeddingTab:

			stickerList.clear();
			resetTabBackgrounds();
			this.eyesWeddingTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_eyes);
			this.eyesLabel.setText("Wedding");
			this.eyesPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_eyes_wedding");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditEyesWeddingListener(this));
			break;
		// Lips tabs set categoryIcon to w_lips and write to lipsLabel.
		case R.id.lipsColorsTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.lipsColorsTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_lips);
			this.lipsLabel.setText("Colors");
			this.lipsPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_lips_colors");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditLipsColorsListener(this));
			break;
		case R.id.lipsDesignerTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.lipsDesignerTab
					.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_lips);
			this.lipsLabel.setText("Designer");
			this.lipsPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_lips_designer");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditLipsDesignerListener(this));
			break;
		case R.id.lipsScaryTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.lipsScaryTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_lips);
			this.lipsLabel.setText("Scary");
			this.lipsPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_lips_scary");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditLipsScaryListener(this));
			break;
		case R.id.lipsShinyTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.lipsShinyTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_lips);
			this.lipsLabel.setText("Shiny");
			this.lipsPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			// The folder string "w_lips_shinny" is looked up as written, so renaming it here or
			// under assets breaks this tab's list unless both change together.
			this.loadOptions("w_lips_shinny");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EditLipsShinnyListener(this));
			break;
		// Makeup tabs change makeupIcon instead of categoryIcon, so the icon shown by the other
		// categories keeps its last image.
		case R.id.eyebrowsTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.eyebrowsTab.setBackgroundResource(R.drawable.btn_selected);
			this.makeupIcon.setImageResource(R.drawable.w_makeup);
			this.makeupLabel.setText("Eyebrows");
			this.makeupPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_makeup_eyebrows");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EyebrowsItemClickListener(this));
			break;
		case R.id.eyelashesTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.eyelashesTab.setBackgroundResource(R.drawable.btn_selected);
			this.makeupIcon.setImageResource(R.drawable.w_makeup);
			this.makeupLabel.setText("Eyeleshes");
			this.makeupPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			// "w_makeup_eyeleshes" is the literal asset folder name and must stay in step with the
			// folder under assets.
			this.loadOptions("w_makeup_eyeleshes");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new EyelashesItemClickListener(this));
			break;
		case R.id.blushTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.blushTab.setBackgroundResource(R.drawable.btn_selected);
			this.makeupIcon.setImageResource(R.drawable.w_makeup);
			this.makeupLabel.setText("Blush");
			this.makeupPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_makeup_blush");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new BlushItemClickListener(this));
			break;
		case R.id.maskTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.maskTab.setBackgroundResource(R.drawable.btn_selected);
			this.makeupIcon.setImageResource(R.drawable.w_makeup);
			this.makeupLabel.setText("Mask");
			this.makeupPanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_makeup_mask");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new MakeupMaskItemClickListener(
							this));
			break;
		// Style tabs set categoryIcon to the w_makeup drawable and write to styleLabel.
		case R.id.crownTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.crownTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_makeup);
			this.styleLabel.setText("Crown");
			this.stylePanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_style_crown");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList.setOnItemClickListener(new CrownItemClickListener(
					this));
			break;
		case R.id.capTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.capTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_makeup);
			this.styleLabel.setText("Cap");
			this.stylePanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_style_cap");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList.setOnItemClickListener(new CapItemClickListener(
					this));
			break;
		case R.id.suitTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.suitTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_makeup);
			this.styleLabel.setText("Suit");
			this.stylePanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_style_suit");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList.setOnItemClickListener(new SuitItemClickListener(
					this));
			break;
		case R.id.sunglassTab:
			stickerList.clear();
			resetTabBackgrounds();
			this.sunglassTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_makeup);
			this.styleLabel.setText("Sunglass");
			this.stylePanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			this.loadOptions("w_style_sunglass");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new SunglassItemClickListener(
							this));
			break;
		case R.id.tattooTab:
			stickerList.clear();
			resetTabBackgrounds();

			this.tattooTab.setBackgroundResource(R.drawable.btn_selected);
			this.categoryIcon.setImageResource(R.drawable.w_makeup);
			this.styleLabel.setText("Tattoo");
			this.stylePanel.setVisibility(View.VISIBLE);
			this.optionPanel.setVisibility(View.VISIBLE);
			// The literal folder name "w_style_tatto" is what AssetManager looks up for this tab.
			this.loadOptions("w_style_tatto");
			this.optionAdapter = new OptionAdapter(
					this.optionPaths, this);
			this.optionList
					.setAdapter(this.optionAdapter);
			this.optionList
					.setOnItemClickListener(new TattooItemClickListener(this));
			break;
		case R.id.colorSwatch0:
			try {
				// Color.parseColor turns "#f44336" into the opaque ARGB int 0xFFF44336, since
				// six-digit forms get full alpha. A null selectedSticker, or any exception from
				// setColor, lands in the catch and shows the toast.
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[0]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;

			}
		case R.id.homeButton:
			// Starts StartActivity without the ad shown on back and without finishing this
			// activity, so it stays on the back stack.
			Intent intent = new Intent(this,
					StartActivity.class);
			startActivity(intent);
			break;
		// From here on each swatch case repeats the swatch 0 pattern, with the index into
		// swatchColors equal to the swatch number.
		case R.id.colorSwatch1:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[1]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch2:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[2]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch3:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[3]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch4:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[4]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch5:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[5]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch6:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[6]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch7:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[7]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch8:
			try {
				// Index 8 gives the same color as index 6.
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[8]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch9:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[9]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch10:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[10]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch11:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[11]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch12:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[12]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch13:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[13]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch14:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[14]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch15:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[15]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch16:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[16]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch17:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[17]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch18:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[18]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch19:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[19]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch20:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[20]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch21:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[21]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch22:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[22]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch23:
			try {
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[23]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		case R.id.colorSwatch24:
			try {
				// Index 24 is the last entry of the 25-element array; adding a swatch needs a new
				// color appended there as well as a new case here.
				this.selectedSticker.setColor(Color
						.parseColor(this.swatchColors[24]));
				return;
			} catch (Exception e) {
				toast = Toast.makeText(this, "Please Select Stricker First",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}

		// Ids that no case matches are ignored without any effect.
		default:
			return;
		}
	}

	public final void deselectAllStickers() {
		// Walks children by index; it reads only views that already exist, so adding or removing
		// stickers between calls is picked up on the next call.
		for (int i = 0; i < this.canvasFrame.getChildCount(); i++) {
			if (this.canvasFrame
					.getChildAt(i) instanceof StickerView) {
				((StickerView) findViewById(this.canvasFrame
						.getChildAt(i).getId())).hideControls();
			}
		}
	}

	/**
	 * Sets all twenty-three tab buttons to the gray shape: six hair, four eyes, four lips, four
	 * makeup and five style. Every tab case then highlights its own tab, so a new tab added to the
	 * layout must also be listed here, or its highlight will stay on after other tabs are chosen.
	 */
	public final void resetTabBackgrounds() {
		this.bobcutTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.bridalTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.curlyTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.longTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.straightTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.wavyTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyesDesignerTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyesPartyTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyesScaryTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyesWeddingTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.lipsColorsTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.lipsDesignerTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.lipsScaryTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.lipsShinyTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyebrowsTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.eyelashesTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.blushTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.maskTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.crownTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.capTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.suitTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.sunglassTab.setBackgroundResource(R.drawable.button_shape_gray);
		this.tattooTab.setBackgroundResource(R.drawable.button_shape_gray);
	}
}
