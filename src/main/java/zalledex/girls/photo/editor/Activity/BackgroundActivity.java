/*
 * Shows a preview bitmap inside a frame-layout canvas and lets the user fill a thumbnail strip
 * with one of five background sets, add text stickers, and send the canvas to an effect screen.
 * onClick is the hub: each button calls clearEditMode on the shared actionCallback, sets the
 * visibility of lin_list and lin_bottom, and then either rebuilds backgroundIds with a matching
 * item listener or starts another activity. Results return through onActivityResult: request code
 * 200 adds a sticker, and request code 86 writes the cached bitmap to disk and opens a new
 * instance of this activity. saveAndShare captures the canvas, crops away transparent edges,
 * writes a JPEG and opens the share screen.
 */
package zalledex.girls.photo.editor.Activity;

import ads.AdRequest;
import ads.AdManager;

import app.editor.listeners.BackgroundActionClickListener;
import app.editor.listeners.BackgroundEventAdapter;
import app.editor.listeners.BackgroundFileLoader;
import app.editor.listeners.GradientItemClickListener;
import app.editor.listeners.ColorItemClickListener;
import app.editor.listeners.ShapeItemClickListener;
import app.editor.listeners.PatternItemClickListener;
import app.editor.listeners.TextureItemClickListener;
import app.editor.listeners.CanvasTouchListener;
import app.editor.listeners.DrawingCacheDisabler;
import app.editor.listeners.EditModeResetListener;
import app.editor.listeners.EraseButtonListener;
import app.editor.listeners.StickerActionHandler;

import app.image.BitmapCache;

import textedit.ActionCallback;
import app.textedit.StickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import zalledex.girls.photo.editor.R;
import zalledex.girls.photo.editor.Sub_File.HorizontalListView;
import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

import base.BaseActivity;

import da.AppConstants;

import util.PathUtil;

import adapters.ThumbnailAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The views, the sticker list and the selected id are public fields, and the listener classes
 * built in this class are all given this activity.
 */
public class BackgroundActivity extends BaseActivity implements View.OnClickListener {
    public AdManager adManager;
    public ArrayList<Integer> backgroundIds;
    public ThumbnailAdapter thumbnailAdapter;
    public ImageView img_back;
    public FrameLayout canvas;
    public StickerView currentSticker;
    public ImageView image_preview;
    public LinearLayout lin_addtext_btn;
    public LinearLayout lin_bottom;
    public LinearLayout lin_color_btn;
    public LinearLayout lin_effect_btn;
    public LinearLayout lin_exit_btn;
    public LinearLayout lin_gradient_btn;
    public LinearLayout lin_list;
    public LinearLayout lin_pattern_btn;
    public LinearLayout lin_save_btn;
    public LinearLayout lin_shape_btn;
    public LinearLayout lin_texture_btn;
    /**
     * Starts as null and is read or written in the code shown only through getSelectedId and
     * setSelectedId.
     */
    public Integer selectedBackground;
    /**
     * addSticker appends each new sticker here, and getStickerViews returns this same list object.
     */
    public ArrayList<StickerView> stickerViews = new ArrayList<>();

    public HorizontalListView thumbListView;
    /**
     * Set only by the request-86 branch of onActivityResult to "FilterImage", the current time in
     * whole seconds, and ".jpg". For example, 1700000000123 ms becomes FilterImage1700000000.jpg.
     */
    public String savedFileName = "";
    /**
     * Built with this activity. onClick casts it back to EditModeResetListener on every button
     * press, so assigning any other ActionCallback type would make those casts throw
     * ClassCastException.
     */
    public ActionCallback actionCallback = new EditModeResetListener(this);

    /**
     * The interstitial is shown only after ShareNewActivity has been started, and only when
     * adManager exists and reports a loaded ad. A failed save returns before either step.
     */
    public static void saveAndShare(BackgroundActivity backgroundActivity) {
        // The capture goes into AppConstants.thirdBitmap before ShareNewActivity starts. It may be
        // null when the canvas has no visible pixels; the save then fails and the screen stays.
        AppConstants.thirdBitmap = backgroundActivity.captureView(backgroundActivity.canvas);
        Bitmap bitmap = AppConstants.thirdBitmap;
        if (!saveToCache(backgroundActivity, bitmap)) {
            Toast.makeText(backgroundActivity, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        backgroundActivity.startActivity(new Intent(backgroundActivity, ShareNewActivity.class));
        if (backgroundActivity.adManager != null && backgroundActivity.adManager.isLoaded()) {
            backgroundActivity.adManager.delegate.show();
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG into a folder named by AppConstants.appName under
     * external storage and records that path in AppConstants.imagePath. It returns false on any
     * exception; a null bitmap, for example, throws inside compress and is caught.
     */
    private static boolean saveToCache(BackgroundActivity backgroundActivity, Bitmap finalBitmap) {

        Log.v("TAG", "saveImageInCache is called");
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/" + AppConstants.appName);

        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the method returns false.
        myDir.mkdirs();
        // The timestamp changes once per second because seconds are the smallest unit in this
        // pattern. Together with ".jpeg" it is passed to PathUtil.buildFileName to form the file
        // name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String name = PathUtil.buildFileName(formatter.format(date), ".jpeg");
        File file = new File(myDir, name);

        File to = new File(myDir, name);
        file.renameTo(to);


        // photoPath is used only for the log line below.
        String photoPath = "file://" + root + "/" + AppConstants.appName + "/" + name;
        // This is assigned before the write is attempted, so it already holds the new path when
        // the method later returns false.
        AppConstants.imagePath = root + "/" + AppConstants.appName + "/" + name;

        Log.d("cache uri=", photoPath);

        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media-scanner broadcast is sent only after the stream is closed, so the file is
            // complete when the gallery indexes it.
            backgroundActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a default AdRequest and passes its params to the delegate. It dereferences adManager
     * directly, so it must run after adManager is assigned, as onCreate does.
     */
    public static void loadInterstitial(BackgroundActivity backgroundActivity) {
        AdManager adManager = backgroundActivity.adManager;
        AdRequest request = new AdRequest.AdRequestBuilder().build();
        adManager.delegate.loadAd(request.params);
    }

    /**
     * These static accessors take the activity as an explicit argument and only read or write its
     * fields, with no checks.
     */
    public static Integer getSelectedId(BackgroundActivity activity) {
        return activity.selectedBackground;
    }

    public static void setSelectedId(BackgroundActivity activity, Integer id) {
        activity.selectedBackground = id;
    }

    public static ArrayList<StickerView> getStickerViews(BackgroundActivity activity) {
        return activity.stickerViews;
    }

    public static StickerView getActiveSticker(BackgroundActivity activity) {
        return activity.currentSticker;
    }

    public static void setActiveSticker(BackgroundActivity activity, StickerView stickerView) {
        activity.currentSticker = stickerView;
    }

    /**
     * Both the system back key and img_back arrive here. The ad call comes first, and finish()
     * then always closes the screen.
     */
    @Override
    public void onBackPressed() {
        AdUtils.showAd();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no matching branch does nothing.
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.lin_save_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // getDrawingCache needs the cache enabled to return the canvas image. A
            // DrawingCacheDisabler is posted to run 1000 ms later, after EffectActivity has been
            // started.
            this.canvas.setDrawingCacheEnabled(true);
            BitmapCache instance = BitmapCache.getInstance();
            Bitmap bitmap = Bitmap.createBitmap(this.canvas.getDrawingCache());
            // The snapshot always goes to saved_images/temp.jpg under external storage. Any
            // earlier temp file is deleted first so this save replaces it.
            File file = new File(PathUtil.joinPaths(Environment.getExternalStorageDirectory().toString(), "/saved_images").toString());
            file.mkdirs();
            File tempFile = new File(file, "temp.jpg");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // EffectActivity receives the image location through the BitmapCache singleton, not
            // through an intent extra. The path is set even if the write above failed.
            instance.path = tempFile.getAbsolutePath();

            // 86 is the request code that onActivityResult checks before writing the edited
            // bitmap.
            startActivityForResult(new Intent(this, EffectActivity.class), 86);
            new Handler().postDelayed(new DrawingCacheDisabler(this), 1000);
            this.lin_list.setVisibility(View.GONE);
            this.lin_bottom.setVisibility(View.GONE);
        } else if (id == R.id.lin_exit_btn) {
            // Opens a cancelable close dialog, so tapping outside it or pressing back dismisses
            // it. The window background is transparent, so only the dialog_close layout is drawn.
            this.lin_list.setVisibility(View.GONE);
            this.lin_bottom.setVisibility(View.GONE);
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_close);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((ImageView) dialog.findViewById(R.id.img_ok)).setOnClickListener(new EraseButtonListener(this));
            ((ImageView) dialog.findViewById(R.id.img_cancel)).setOnClickListener(new BackgroundActionClickListener(this));
            dialog.show();
        } else if (id == R.id.lin_effect_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // The effect button toggles lin_bottom and always hides lin_list, so at most one of
            // the two panels stays open.
            if (this.lin_bottom.getVisibility() == View.VISIBLE) {
                this.lin_bottom.setVisibility(View.GONE);
            } else {
                this.lin_bottom.setVisibility(View.VISIBLE);
            }
            this.lin_list.setVisibility(View.GONE);
        } else if (id == R.id.lin_addtext_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            this.lin_bottom.setVisibility(View.GONE);
            this.lin_list.setVisibility(View.GONE);
            // 200 is the request code that onActivityResult pairs with a RESULT_OK result to call
            // addSticker.
            startActivityForResult(new Intent(this, Act_TextEffect.class), 200);
        } else if (id == R.id.lin_color_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // Each list button opens lin_list, replaces backgroundIds, builds a new
            // ThumbnailAdapter and swaps the item listener. A clicked position therefore refers to
            // the list built last. This color list has 10 entries, from c20 through c21.
            this.lin_list.setVisibility(View.VISIBLE);
            this.backgroundIds = new ArrayList<>();
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c20));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c4));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c5));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c6));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c7));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c8));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c9));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.c21));
            this.thumbnailAdapter = new ThumbnailAdapter(this, this.backgroundIds);
            this.thumbListView.setAdapter(this.thumbnailAdapter);
            this.thumbListView.setOnItemClickListener(new ColorItemClickListener(this));
        } else if (id == R.id.lin_gradient_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // The gradient set has 10 entries, bg1 to bg10, handled by GradientItemClickListener.
            this.lin_list.setVisibility(View.VISIBLE);
            this.backgroundIds = new ArrayList<>();
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg1));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg4));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg5));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg6));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg7));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg8));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg9));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg10));
            this.thumbnailAdapter = new ThumbnailAdapter(this, this.backgroundIds);
            this.thumbListView.setAdapter(this.thumbnailAdapter);
            this.thumbListView.setOnItemClickListener(new GradientItemClickListener(this));
        } else if (id == R.id.lin_texture_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // The texture set has 10 entries, bg_texture1 to bg_texture10, handled by
            // TextureItemClickListener.
            this.lin_list.setVisibility(View.VISIBLE);
            this.backgroundIds = new ArrayList<>();
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture1));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture4));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture5));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture6));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture7));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture8));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture9));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_texture10));
            this.thumbnailAdapter = new ThumbnailAdapter(this, this.backgroundIds);
            this.thumbListView.setAdapter(this.thumbnailAdapter);
            this.thumbListView.setOnItemClickListener(new TextureItemClickListener(this));
        } else if (id == R.id.lin_pattern_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // The pattern set has 15 entries: a drawable first, 13 mipmaps in the middle, and a
            // drawable last. This is the only set that mixes resource types.
            this.lin_list.setVisibility(View.VISIBLE);
            this.backgroundIds = new ArrayList<>();
            this.backgroundIds.add(Integer.valueOf(R.drawable.bg_p_first));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p1));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p4));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p5));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p6));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p7));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p8));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_p9));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_b1));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_b2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_b3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.bg_b4));
            this.backgroundIds.add(Integer.valueOf(R.drawable.bg_p_last));
            this.thumbnailAdapter = new ThumbnailAdapter(this, this.backgroundIds);
            this.thumbListView.setAdapter(this.thumbnailAdapter);
            this.thumbListView.setOnItemClickListener(new PatternItemClickListener(this));
        } else if (id == R.id.lin_shape_btn) {
            ((EditModeResetListener) this.actionCallback).clearEditMode();
            // The shape set has 10 entries, from s20 through s21, handled by
            // ShapeItemClickListener.
            this.lin_list.setVisibility(View.VISIBLE);
            this.backgroundIds = new ArrayList<>();
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s20));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s2));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s3));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s4));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s5));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s6));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s7));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s8));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s9));
            this.backgroundIds.add(Integer.valueOf(R.mipmap.s21));
            this.thumbnailAdapter = new ThumbnailAdapter(this, this.backgroundIds);
            this.thumbListView.setAdapter(this.thumbnailAdapter);
            this.thumbListView.setOnItemClickListener(new ShapeItemClickListener(this));
        }

    }

    /**
     * Inflates the layout, switches to fullscreen, and registers this activity as click listener
     * for every button. The canvas gets its own touch listener. The preview shows
     * AppConstants.fourthBitmap, which the request-86 branch sets before it starts a new instance
     * of this activity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_background);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.img_back = (ImageView) findViewById(R.id.img_back);
        this.img_back.setOnClickListener(this);
        this.image_preview = (ImageView) findViewById(R.id.image_preview);
        this.image_preview.setImageBitmap(AppConstants.fourthBitmap);
        this.lin_bottom = (LinearLayout) findViewById(R.id.lin_bottom);
        this.lin_save_btn = (LinearLayout) findViewById(R.id.lin_save_btn);
        this.lin_save_btn.setOnClickListener(this);
        this.lin_color_btn = (LinearLayout) findViewById(R.id.lin_color_btn);
        this.lin_color_btn.setOnClickListener(this);
        this.lin_gradient_btn = (LinearLayout) findViewById(R.id.lin_gradient_btn);
        this.lin_gradient_btn.setOnClickListener(this);
        this.lin_texture_btn = (LinearLayout) findViewById(R.id.lin_texture_btn);
        this.lin_texture_btn.setOnClickListener(this);
        this.lin_pattern_btn = (LinearLayout) findViewById(R.id.lin_pattern_btn);
        this.lin_pattern_btn.setOnClickListener(this);
        this.lin_shape_btn = (LinearLayout) findViewById(R.id.lin_shape_btn);
        this.lin_shape_btn.setOnClickListener(this);
        // The canvas is the main_Frame layout. Stickers are added to it, and both save paths
        // capture it.
        this.canvas = (FrameLayout) findViewById(R.id.main_Frame);
        this.canvas.setOnTouchListener(new CanvasTouchListener(this));
        this.lin_exit_btn = (LinearLayout) findViewById(R.id.lin_exit_btn);
        this.lin_exit_btn.setOnClickListener(this);
        this.lin_addtext_btn = (LinearLayout) findViewById(R.id.lin_addtext_btn);
        this.lin_addtext_btn.setOnClickListener(this);
        this.lin_effect_btn = (LinearLayout) findViewById(R.id.lin_effect_btn);
        this.lin_effect_btn.setOnClickListener(this);
        this.lin_list = (LinearLayout) findViewById(R.id.lin_list);
        this.thumbListView = (HorizontalListView) findViewById(R.id.listview_thumb);
        // The ad manager is created, given its unit id and a listener, and only then loaded,
        // because loadInterstitial reads this field.
        this.adManager = new AdManager(this);
        this.adManager.setAdUnitId(getString(R.string.intertialid));
        this.adManager.setAdListener(new BackgroundEventAdapter(this));
        loadInterstitial(this);
        LinearLayout exitLayout = (LinearLayout) findViewById(R.id.lin_exit);
    }

    /**
     * Wraps Act_TextEffect.resultBitmap in a new StickerView. Its operation listener receives both
     * this activity and the sticker.
     */
    public void addSticker() {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(Act_TextEffect.resultBitmap);
        stickerView.setOperationListener(new StickerActionHandler(this, stickerView));
        // Layout params of -1 are MATCH_PARENT in both directions, so each sticker view covers the
        // whole canvas.
        this.canvas.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        this.stickerViews.add(stickerView);
        // Only the newly added sticker stays in edit mode.
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        this.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and then crops it. A view that
     * has not been laid out has width or height 0, and createBitmap throws
     * IllegalArgumentException for that.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return trimTransparent(bitmap);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it has none.
    public Bitmap trimTransparent(Bitmap bitmap) {
        // The bounds start inverted, with the minimums at the full size and the maximums at -1.
        // The first non-transparent pixel then sets all four, and if none is found the maximums
        // stay below the minimums.
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting right by 24 and masking with 255 extracts the alpha channel, and any
                // alpha above zero counts. A pixel of 0x01FFFFFF has alpha 1, so it is kept.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // If non-transparent pixels lie only at (2,3) and (5,7), the crop starts at x 2, y 3, with
        // width 5-2+1=4 and height 7-3+1=5.
        if (maxX >= minX && maxY >= minY) {
            return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
        }
        return null;
    }


    /**
     * Builds a folder path of the form app_name/Created - app_name under external storage and
     * creates it if it is missing. java.io.File drops the trailing separator, so one is appended
     * to the returned string.
     */
    public final String getSaveDirectory(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name) + File.separator + "Created - " + context.getResources().getString(R.string.app_name) + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + File.separator;
    }

    /**
     * Sends the same media-scanner broadcast as saveToCache, but sets the file URI with setData
     * and works with any context.
     */
    public void scanMediaFile(Context context, File file) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * The request-86 branch ignores resultCode and runs whenever BitmapCache holds a bitmap.
     * Because the try block covers it, a failed write also skips starting the new activity.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 200 matches the Act_TextEffect launch, so a sticker is added only when
        // text editing finished normally.
        if (resultCode == RESULT_OK && requestCode == 200) {
            addSticker();
        }
        try {
            if (requestCode == 86 && BitmapCache.getInstance().bitmap != null) {
                this.savedFileName = "FilterImage" + (System.currentTimeMillis() / 1000) + ".jpg";
                File file = new File(getSaveDirectory(this), this.savedFileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BitmapCache.getInstance().bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                // Setting fourthBitmap here lets the new BackgroundActivity started below show the
                // edited image in its onCreate.
                AppConstants.fourthBitmap = BitmapCache.getInstance().bitmap;
                fileOutputStream.flush();
                // The BackgroundFileLoader for the written file is posted to run 500 ms later,
                // after this method has closed the stream.
                new Handler().postDelayed(new BackgroundFileLoader(this, file), 500);
                fileOutputStream.close();
                // Starts a fresh BackgroundActivity on top of this one; this instance is not
                // finished.
                startActivity(new Intent(this, BackgroundActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
