/*
 * Lets the user trace a free-hand outline over AppConstants.secondBitmap and crop the bitmap to
 * it. CropView maps every touch through the inverse of its image matrix, so cropPath is held in
 * bitmap pixels, and it draws the path back through the same matrix. The Done button shows a
 * progress dialog and posts FreeCropDoneTask. The static helpers take the activity as an argument
 * and expose the masked bitmap, the trimmed bitmap, the view, the dialog and the finishing step.
 */
package zalledex.girls.photo.editor.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.editor.listeners.FreeCropDoneTask;
import base.BaseActivity;
import da.AppConstants;
import zalledex.girls.photo.editor.R;

/**
 * Free-hand crop of AppConstants.secondBitmap: the finger draws an outline, Done keeps what lies
 * inside it, trimmed to its opaque bounds (FreeCropDoneTask).
 */
public class FreeCropActivity extends BaseActivity implements View.OnClickListener {

	public ImageView cropImageView;
	public Bitmap sourceBitmap;
	/** The outline in bitmap pixels. */
	public final Path cropPath = new Path();
	public ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_crop);
		sourceBitmap = AppConstants.secondBitmap;
		cropImageView = new CropView();
		cropImageView.setImageBitmap(sourceBitmap);
		((FrameLayout) findViewById(R.id.cropFrame)).addView(cropImageView);
		findViewById(R.id.btnCropDone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Posting to this thread's queue runs the task after onClick returns rather than inside
		// it. The dialog is kept in a field so getProgressDialog can return it.
		progressDialog = ProgressDialog.show(this, "", "Cropping...");
		new Handler().post(new FreeCropDoneTask(this));
	}

	/** The source with everything outside the closed outline made transparent. */
	public static Bitmap getCroppedBitmap(FreeCropActivity activity) {
		Bitmap src = activity.sourceBitmap;
		// The output has the source's full size, so the path, which is in source pixels, needs no
		// offset. Pixels not drawn below stay fully transparent.
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		// The paint keeps its default fill style. The path is therefore filled as a closed shape
		// even while the finger is still down and close() has not yet run.
		canvas.drawPath(activity.cropPath, paint);
		// SRC_IN keeps each source pixel only where the filled path already covers the output.
		// Outside the path the destination alpha is 0, so the result stays transparent there.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);
		return out;
	}

	/** Crops to the bounding box of the pixels that are not fully transparent; null if none is. */
	public static Bitmap trimCroppedBitmap(FreeCropActivity activity, Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		// Starting left at w and right at -1 lets the first visible pixel set all four bounds. If
		// no pixel is visible, right stays -1.
		int left = w, top = h, right = -1, bottom = -1;
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (Color.alpha(pixels[y * w + x]) > 0) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		// Example: in a 10x10 bitmap whose only visible pixels lie at x 3..5 and y 2..4, the
		// result is the 3x3 region starting at (3, 2).
		return right < 0 ? null : Bitmap.createBitmap(bmp, left, top, right - left + 1, bottom - top + 1);
	}

	public static ImageView getCropImageView(FreeCropActivity activity) {
		return activity.cropImageView;
	}

	public static void onCropFinished(FreeCropActivity activity) {
		activity.cropPath.reset();
		activity.finish();
	}

	public static ProgressDialog getProgressDialog(FreeCropActivity activity) {
		return activity.progressDialog;
	}

	/** Records the outline in bitmap pixels and draws it over the image. */
	public class CropView extends ImageView {
		private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public CropView() {
			super(FreeCropActivity.this);
			setScaleType(ScaleType.FIT_CENTER);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(4);
			linePaint.setColor(Color.RED);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The image matrix maps bitmap pixels to view content, so its inverse takes a touch,
			// once padding is removed, back to bitmap pixels. Example: if a 1000-pixel-wide bitmap
			// is scaled by 0.5 with no offset, a touch at content x 250 becomes bitmap x 500.
			Matrix inverse = new Matrix();
			getImageMatrix().invert(inverse);
			float[] p = { event.getX() - getPaddingLeft(), event.getY() - getPaddingTop() };
			inverse.mapPoints(p);
			// A new down replaces any earlier outline. Every other action, moves included, adds a
			// straight segment from the current point.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				cropPath.reset();
				cropPath.moveTo(p[0], p[1]);
			} else {
				cropPath.lineTo(p[0], p[1]);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Closing on lift joins the last point back to the first.
				cropPath.close();
			}
			invalidate();
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.save();
			// The canvas is set up the same way the image is drawn, padding first and then the
			// image matrix, so the outline lands on the pixels it was traced over. The 4-pixel
			// stroke is therefore in bitmap pixels and scales with the image.
			canvas.translate(getPaddingLeft(), getPaddingTop());
			canvas.concat(getImageMatrix());
			canvas.drawPath(cropPath, linePaint);
			canvas.restore();
		}
	}
}
