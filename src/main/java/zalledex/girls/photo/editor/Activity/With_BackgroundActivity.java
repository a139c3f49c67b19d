/*
 * Lets the user place a cut-out picture over a chosen background, mirror it, and save the composed
 * frame as a JPEG. onCreate wires the views, loads an interstitial and starts the transparency bar
 * at 50. onClick then switches between the options panel and the background grid, toggles the
 * mirror, or saves. Saving renders canvasFrame to a bitmap, trims it to its non-transparent
 * pixels, stores the result in AppConstants.thirdBitmap and writes it to external storage. Only if
 * the write succeeds does it open ShareNewActivity and show the interstitial, and only if that ad
 * has loaded.
 */
package zalledex.girls.photo.editor.Activity;

import ads.AdRequest;
import ads.AdManager;

import app.editor.listeners.BackgroundAlphaListener;
import app.editor.listeners.BackgroundColorItemClickListener;
import app.editor.listeners.BackgroundActivityCallback;

import zalledex.girls.photo.editor.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import touch.ImageTouchListener;

import base.BaseActivity;

import da.AppConstants;

import util.PathUtil;

import model.BackgroundItem;

import adapter.BackgroundAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class With_BackgroundActivity extends BaseActivity implements View.OnClickListener {

	public FrameLayout canvasFrame;
	public LinearLayout btnOptions, btnFlip, btnBackgrounds, btnSave;
	public ImageView captureImage, flipImage;
	public LinearLayout backgroundLayout, mainLayout;
	public GridView backgroundGrid;

	public SeekBar alphaSeekBar;
	/**
	 * True means the next flip press mirrors the image, so the first press always mirrors.
	 */
	public boolean isFlipped = true;
	public AdManager interstitialAd;

	/**
	 * Rebuilt from scratch on every press of the backgrounds button and handed to a new grid
	 * adapter.
	 */
	public ArrayList<BackgroundItem> backList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Create the interstitial.
		interstitialAd = new AdManager(this);
		// interstitialAd has to be built and configured before loadInterstitialAd below, which
		// reads activity.interstitialAd.delegate.
		interstitialAd.setAdUnitId(getString(R.string.interstital_full_screen));
		interstitialAd.setAdListener(new BackgroundActivityCallback(this));

		// Load ad.
		loadInterstitialAd(this);

		canvasFrame = (FrameLayout) findViewById(R.id.canvasFrame);
		captureImage = (ImageView) findViewById(R.id.ivCaptureImage);
		flipImage = (ImageView) findViewById(R.id.ivFlip);
		// The picture comes from the shared AppConstants.fifthBitmap, which must already be set
		// when this screen opens.
		flipImage.setImageBitmap(AppConstants.fifthBitmap);
		flipImage.setOnTouchListener(new ImageTouchListener());
		backgroundLayout = (LinearLayout) findViewById(R.id.lnrBackgrounds);
		mainLayout = (LinearLayout) findViewById(R.id.lnrOptions);
		backgroundGrid = (GridView) findViewById(R.id.gridView);

		alphaSeekBar = (SeekBar) findViewById(R.id.seekBarErase);

		btnBackgrounds = (LinearLayout) findViewById(R.id.btnBackgrounds);
		btnBackgrounds.setOnClickListener(this);
		btnOptions = (LinearLayout) findViewById(R.id.btnOptions);
		btnOptions.setOnClickListener(this);
		btnFlip = (LinearLayout) findViewById(R.id.btnFlip);
		btnFlip.setOnClickListener(this);
		btnSave = (LinearLayout) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);
		// The progress is set before the listener is attached, so this starting value of 50 is not
		// reported to BackgroundAlphaListener.
		alphaSeekBar.setProgress(50);
		alphaSeekBar
				.setOnSeekBarChangeListener(new BackgroundAlphaListener(this));

	}

	// Requests a new interstitial ad.
	public static void loadInterstitialAd(final With_BackgroundActivity activity) {
		AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
		activity.interstitialAd.delegate.loadAd(adRequest.params);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnOptions:

			mainLayout.setVisibility(View.VISIBLE);
			backgroundLayout.setVisibility(View.GONE);

			break;
		case R.id.btnBackgrounds:

			backgroundLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			// Each press builds a fresh list of fifteen full-size/thumbnail pairs: fourteen
			// through PathUtil.addBackground and the last added directly. The adapter and the item
			// click listener are replaced each time as well.
			backList = new ArrayList<BackgroundItem>();
			PathUtil.addBackground(R.drawable.nb_1, R.drawable.nb_1_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_2, R.drawable.nb_2_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_3, R.drawable.nb_3_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_4, R.drawable.nb_4_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_5, R.drawable.nb_5_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_6, R.drawable.nb_6_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_7, R.drawable.nb_7_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_8, R.drawable.nb_8_thumb, backList);
			PathUtil.addBackground(R.drawable.nb_9, R.drawable.nb_9_thumb, backList);
			PathUtil.addBackground(R.drawable.nbb_1, R.drawable.nbb_1_thumb, backList);
			PathUtil.addBackground(R.drawable.nbb_2, R.drawable.nbb_2_thumb, backList);
			PathUtil.addBackground(R.drawable.nbb_3, R.drawable.nbb_3_thumb, backList);
			PathUtil.addBackground(R.drawable.nbb_4, R.drawable.nbb_4_thumb, backList);
			PathUtil.addBackground(R.drawable.nbb_5, R.drawable.nbb_5_thumb, backList);
			backList.add(new BackgroundItem(R.drawable.nbb_6,
					R.drawable.nbb_6_thumb));

			BackgroundAdapter adapter = new BackgroundAdapter(
					getApplicationContext(), backList);
			backgroundGrid.setAdapter(adapter);
			backgroundGrid
					.setOnItemClickListener(new BackgroundColorItemClickListener(this));

			break;
		case R.id.btnFlip:
			mainLayout.setVisibility(View.GONE);
			backgroundLayout.setVisibility(View.GONE);
			// A 180 degree Y rotation mirrors the image, and 360 looks the same as no rotation.
			// Presses therefore alternate: mirrored, normal, mirrored.
			if (isFlipped) {
				flipImage.setRotationY(180);
				isFlipped = false;
			} else {
				flipImage.setRotationY(360);
				isFlipped = true;
			}
			break;
		case R.id.btnSave:
			mainLayout.setVisibility(View.GONE);
			backgroundLayout.setVisibility(View.GONE);
			// canvasFrame must already be laid out, because a zero width or height makes
			// Bitmap.createBitmap throw.
			Bitmap bmpScreenshot = getBitmapFromView(canvasFrame);
			Bitmap out = cropToContent(bmpScreenshot);
			// Stored before the write, so thirdBitmap holds the trimmed image even when saving
			// fails.
			AppConstants.thirdBitmap = out;
			if (!saveMyBitmapNew(out)) {
				Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
				break;
			}
			// Reached only after a successful write. The share screen is started before the
			// interstitial is shown.
			Intent in = new Intent(this, ShareNewActivity.class);
			startActivity(in);
			if (interstitialAd != null) {
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					// Show the ad if it's ready.
					interstitialAd.delegate.show();
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Finds the bounding box of pixels with non-zero alpha and crops to it. w and h end as the
	 * smallest x and y, and max and min as the largest x and y. Example: in a 4x3 bitmap with
	 * visible pixels only at (1,0) and (2,2), w=1, max=2, h=0 and min=2, giving a 2x3 crop
	 * starting at (1,0). In a fully transparent bitmap max stays -1, which is below w, so null is
	 * returned.
	 */
	public Bitmap cropToContent(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight(), min = -1, max = -1;
		for (int i = 0; i < bmp.getHeight(); ++i) {
			for (int j = 0; j < bmp.getWidth(); ++j) {
				// Shifting right by 24 and masking with 0xff extracts the alpha byte of the ARGB
				// pixel.
				int b = bmp.getPixel(j, i) >> 24 & 0xff;
				if (b > 0) {
					if (j < w)
						w = j;
					if (j > max)
						max = j;
					if (i < h)
						h = i;
					if (i > min)
						min = i;
				}
			}
		}
		return ((max < w) || (min < h)) ? null : Bitmap.createBitmap(bmp, w, h,
				max - w + 1, min - h + 1);
	}

	@Override
	public void onBackPressed() {
		AdUtils.showAd();
		
		// finish runs whatever AdUtils.showAd does, so back always closes this screen.
		finish();
	}

	/**
	 * Writes a JPEG at quality 100 to <external
	 * storage>/<AppConstants.appName>/yyyyMMdd_HHmmss.jpeg. AppConstants.imagePath is set before
	 * the write, so it holds the path even when writing fails; false is returned then. A second
	 * save in the same second reuses the name and overwrites the first file.
	 */
	public boolean saveMyBitmapNew(Bitmap bmp) {
		Log.v("TAG", "saveImageInCache is called");
		// create a File object for the parent directory
		File wallpaperDirectory = Environment.getExternalStorageDirectory();
		// create a directory named after the app on the external storage
		wallpaperDirectory = new File(wallpaperDirectory
				.getAbsolutePath() + "/" + AppConstants.appName);
		// The mkdirs result is not checked. If the folder cannot be made, FileOutputStream throws
		// and the method returns false.
		wallpaperDirectory.mkdirs();
		// create a name for the saved image
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String pathIs = timeStamp + ".jpeg";
		File imageFile = new File(wallpaperDirectory,pathIs);
		imageFile.renameTo(imageFile);
		String savedImageURL = "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + AppConstants.appName + "/" + pathIs;
		AppConstants.imagePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/" + AppConstants.appName + "/" + pathIs;
		Log.d("cache uri=", savedImageURL);

		try {
			FileOutputStream out = new FileOutputStream(imageFile);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Notifies the media scanner of the new file so gallery apps can list it.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.fromFile(imageFile)));
			return true;
		} catch (Exception e) {
			// The caller stays on this screen instead of going on to ShareNewActivity.
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * The view draws itself into an ARGB_8888 bitmap of its current size. Transparency is kept for
	 * the alpha scan in cropToContent.
	 */
	private Bitmap getBitmapFromView(View view) {
		// Define a bitmap with the same size as the view
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		// Bind a canvas to it
		Canvas canvas = new Canvas(returnedBitmap);
		// draw the view on the canvas
		view.draw(canvas);
		// return the bitmap
		return returnedBitmap;
	}

}
