/*
 * Keeps three bitmaps: the untouched input, an edit bitmap that a Canvas erases into, and a
 * working bitmap that shows an undo or redo choice until the next edit copies it in. Each finished
 * stroke appends an immutable snapshot to history, while undo and redo only move historyIndex. In
 * auto mode a tap records the bitmap point, blocks the window and posts EraseRunnable. floodFill
 * recolours a 4-connected area and sets hasChanges.
 */
package zalledex.girls.photo.editor.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.editor.listeners.CancelDialogListener;
import app.editor.listeners.ConfirmEraseListener;
import app.editor.listeners.EraseRunnable;
import base.BaseActivity;
import da.AppConstants;
import zalledex.girls.photo.editor.R;

/**
 * Eraser for AppConstants.thirdBitmap: finger erasing (manual mode) or erasing the touched colour
 * area (mode 4), with undo, redo and reset. Save hands the result to With_BackgroundActivity
 * through AppConstants.fifthBitmap.
 */
public class EraseNewActivity extends BaseActivity implements View.OnClickListener {

	public static final int MODE_MANUAL = 1;
	public static final int MODE_AUTO = 4;

	public Canvas canvas;
	/**
	 * originalBitmap is never drawn into, editBitmap is the Canvas target, and workingBitmap is
	 * the state shown after an undo or redo.
	 */
	public Bitmap originalBitmap, workingBitmap, editBitmap;
	public View drawView, modeLayout, progressView;
	public Button undoButton, redoButton, saveButton;
	public boolean hasChanges, isUpdateNeeded;
	public int touchX, touchY, currentMode = MODE_MANUAL;

	/** Every recorded state; historyIndex points at the one shown. */
	public ArrayList<Bitmap> history = new ArrayList<Bitmap>();
	public int historyIndex;

	/**
	 * CLEAR makes every pixel the stroke covers fully transparent.
	 */
	public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Matrix viewMatrix = new Matrix();
	private float lastX, lastY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erase_new);

		originalBitmap = AppConstants.thirdBitmap;
		// These are mutable copies, because a Canvas can draw only into a mutable bitmap.
		editBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(editBitmap);
		// resetHistory empties editBitmap, so the next line paints the original back in;
		// afterwards editBitmap matches the original and history holds one entry.
		resetHistory();
		canvas.drawBitmap(originalBitmap, 0, 0, null);

		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		// The width is in bitmap pixels, because the canvas draws straight onto the bitmap; on
		// screen it scales with the fit.
		erasePaint.setStrokeWidth(40);

		drawView = new DrawView(this);
		((FrameLayout) findViewById(R.id.eraseFrame)).addView(drawView, 0);
		progressView = findViewById(R.id.progressView);
		modeLayout = findViewById(R.id.modeLayout);
		undoButton = findViewById(R.id.btnUndo);
		redoButton = findViewById(R.id.btnRedo);
		saveButton = findViewById(R.id.btnDone);
		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		findViewById(R.id.btnManual).setOnClickListener(this);
		findViewById(R.id.btnAuto).setOnClickListener(this);
		findViewById(R.id.btnReset).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnManual:
			currentMode = MODE_MANUAL;
			modeLayout.setVisibility(View.GONE);
			break;
		case R.id.btnAuto:
			currentMode = MODE_AUTO;
			modeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btnUndo:
			showHistory(historyIndex - 1);
			break;
		case R.id.btnRedo:
			showHistory(historyIndex + 1);
			break;
		case R.id.btnReset:
			new AlertDialog.Builder(this).setMessage("Undo all erasing?")
					.setPositiveButton("Reset", new ConfirmEraseListener(this))
					.setNegativeButton("Cancel", new CancelDialogListener(this)).show();
			break;
		case R.id.btnDone:
			// A pending undo or redo state is copied in first, so the saved image is the one on
			// screen.
			if (isUpdateNeeded) {
				updateBitmap();
			}
			// An immutable copy, so later erasing here leaves the handed-over bitmap unchanged.
			AppConstants.fifthBitmap = editBitmap.copy(Bitmap.Config.ARGB_8888, false);
			startActivity(new Intent(this, With_BackgroundActivity.class));
			break;
		default:
			break;
		}
	}

	/** Shows a recorded state; the edit bitmap takes it over before the next edit. */
	public void showHistory(int index) {
		if (index < 0 || index >= history.size()) {
			return;
		}
		historyIndex = index;
		workingBitmap = history.get(index);
		isUpdateNeeded = true;
		// With 3 entries, index 1 enables both buttons and index 0 disables undo.
		undoButton.setEnabled(index > 0);
		redoButton.setEnabled(index < history.size() - 1);
		invalidateImage();
	}

	/** Forgets every step and starts again from the original. */
	public void resetHistory() {
		editBitmap.eraseColor(0);
		history.clear();
		history.add(originalBitmap.copy(Bitmap.Config.ARGB_8888, false));
		historyIndex = 0;
		isUpdateNeeded = false;
	}

	/** Copies the state picked by undo or redo into the edit bitmap. */
	public void updateBitmap() {
		// Clearing first matters: drawing with the default paint would leave pixels opaque here
		// where the chosen state is transparent.
		editBitmap.eraseColor(0);
		canvas.drawBitmap(workingBitmap, 0, 0, null);
		isUpdateNeeded = false;
	}

	public void invalidateImage() {
		drawView.invalidate();
	}

	/** Records the edit bitmap as a new step; steps that could be redone are dropped. */
	public static void saveUndo(EraseNewActivity activity) {
		ArrayList<Bitmap> history = activity.history;
		// With 5 entries and index 2, entries 4 and 3 are removed, the new snapshot becomes entry
		// 3 and the index becomes 3.
		while (history.size() > activity.historyIndex + 1) {
			history.remove(history.size() - 1);
		}
		history.add(activity.editBitmap.copy(Bitmap.Config.ARGB_8888, false));
		activity.historyIndex = history.size() - 1;
	}

	public static View getProgressView(EraseNewActivity activity) {
		return activity.progressView;
	}

	/**
	 * Replaces the 4-connected area of targetColour around point with replacementColour. Uses its
	 * own stack (each pixel is pushed at most once), so large areas can't overflow the call stack.
	 */
	public static void floodFill(EraseNewActivity activity, Bitmap bitmap, Point point,
			int targetColour, int replacementColour) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		if (targetColour == replacementColour || point.x < 0 || point.y < 0 || point.x >= w
				|| point.y >= h) {
			return;
		}
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Row-major index: for w = 100, the point (3, 2) is 203.
		int start = point.y * w + point.x;
		if (pixels[start] != targetColour) {
			return;
		}
		// A pixel is recoloured before it is pushed, and only target-coloured pixels are pushed,
		// so the stack never needs more than w * h entries.
		int[] stack = new int[w * h];
		int size = 0;
		pixels[start] = replacementColour;
		stack[size++] = start;
		while (size > 0) {
			int p = stack[--size], x = p % w;
			// Left and right are blocked at the row edges so that p - 1 can't wrap to the end of
			// the previous row; for w = 100 and p = 200 the neighbours are -1, 201, 100 and 300.
			int[] next = { x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w };
			for (int n : next) {
				if (n >= 0 && n < pixels.length && pixels[n] == targetColour) {
					pixels[n] = replacementColour;
					stack[size++] = n;
				}
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		activity.hasChanges = true;
	}

	/** Fits the image (every state has the same size) into drawView, centred. */
	public void fitImage() {
		// For a 500x1000 bitmap in a 1080x1500 view, the scale is min(2.16, 1.5) = 1.5, the image
		// is 750 wide and x is offset by 165.
		float scale = Math.min((float) drawView.getWidth() / editBitmap.getWidth(),
				(float) drawView.getHeight() / editBitmap.getHeight());
		viewMatrix.setScale(scale, scale);
		viewMatrix.postTranslate((drawView.getWidth() - editBitmap.getWidth() * scale) / 2,
				(drawView.getHeight() - editBitmap.getHeight() * scale) / 2);
	}

	/** Maps a touch on drawView to a pixel of editBitmap. */
	public float[] toBitmap(MotionEvent event) {
		fitImage();
		Matrix inverse = new Matrix();
		// The inverse undoes the offset and then the scale: with 165 and 1.5, a touch at x = 240
		// maps to bitmap x = 50.
		viewMatrix.invert(inverse);
		float[] p = { event.getX(), event.getY() };
		inverse.mapPoints(p);
		return p;
	}

	public void onTouchImage(MotionEvent event) {
		float[] p = toBitmap(event);
		if (currentMode == MODE_AUTO) {
			// Only a down inside the bitmap starts an auto erase; other events and taps outside
			// the bitmap are dropped.
			if (event.getAction() != MotionEvent.ACTION_DOWN || p[0] < 0 || p[1] < 0
					|| p[0] >= editBitmap.getWidth() || p[1] >= editBitmap.getHeight()) {
				return;
			}
			touchX = (int) p[0];
			touchY = (int) p[1];
			hasChanges = false;
			progressView.setVisibility(View.VISIBLE);
			modeLayout.setVisibility(View.GONE);
			saveButton.setEnabled(false);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			// Handler() binds to this thread's looper, so EraseRunnable runs on the main thread
			// after this event returns.
			new Handler().post(new EraseRunnable(this));
			return;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isUpdateNeeded) {
				// A pending undo or redo state becomes the base before the stroke starts.
				updateBitmap();
			}
			canvas.drawPoint(p[0], p[1], erasePaint);
			break;
		case MotionEvent.ACTION_MOVE:
			// Joining the previous point to this one leaves no gaps when the finger moves fast.
			canvas.drawLine(lastX, lastY, p[0], p[1], erasePaint);
			break;
		case MotionEvent.ACTION_UP:
			hasChanges = true;
			// One history entry per stroke, from down to up; redo is turned off because saveUndo
			// dropped the later steps.
			saveUndo(this);
			undoButton.setEnabled(true);
			redoButton.setEnabled(false);
			break;
		default:
			break;
		}
		lastX = p[0];
		lastY = p[1];
		invalidateImage();
	}

	/** Shows the image fitted into the view, or the picked undo/redo state until it is taken over. */
	public class DrawView extends View {
		public DrawView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas c) {
			fitImage();
			c.drawBitmap(isUpdateNeeded ? workingBitmap : editBitmap, viewMatrix, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			onTouchImage(event);
			return true;
		}
	}
}
