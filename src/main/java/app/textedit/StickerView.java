/*
 * Holds one bitmap and a Matrix that maps its pixels to view coordinates, and drawing, hit tests
 * and handle positions all go through that matrix. setBitmap centres a new image once the view has
 * a size. On ACTION_DOWN, onTouchEvent chooses delete, bring-to-front, rotate-scale or drag, and
 * on each move it edits the matrix. onDraw adds the border and handles only while inEdit. The
 * owner learns of taps through StickerActionListener and decides which sticker is in edit.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One movable image on the background canvas. In edit mode it shows a border and three handles:
 * delete (top left), bring to front (top right) and scale-rotate (bottom right). Dragging the image
 * moves it; touches outside the image go on to the views below.
 */
public class StickerView extends View {

    /** What the screen does when a sticker's handles or image are tapped. */
    public interface StickerActionListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    /**
     * NONE means no gesture is under way, DRAG moves the image, and ROTATE_SCALE turns and resizes
     * it around its centre.
     */
    private static final int NONE = 0, DRAG = 1, ROTATE_SCALE = 2;

    public Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates. place() sets it, and touch gestures change it after
     * that.
     */
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    public StickerActionListener operationListener;
    /**
     * Stays false until place() has centred the current bitmap, so a later resize does not undo
     * the user's moves.
     */
    private boolean placed;
    private int mode = NONE;
    /**
     * The previous touch point (for dragging) and the previous distance and angle from the image
     * centre (for rotate-scale), so each move applies only the change since the last event.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    private final float handleRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        // 12dp in pixels, e.g. 24 px at density 2. The same value is the label text size.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(handleRadius);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes a new bitmap start centred. If the view has no size yet,
        // onSizeChanged places it later.
        placed = false;
        place();
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(StickerActionListener listener) {
        this.operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // Centres the bitmap, scaled to half the view's smaller side, once the view has a size.
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the longer bitmap side to half the shorter view side, e.g. a 1000x800 view and a
        // 400x200 bitmap give scale 800/2/400 = 1.0 and an offset of (300, 300).
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // Corners of the drawn bitmap: top left, top right, bottom right, bottom left (x, y pairs).
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        // Mapping through the matrix gives the corners' on-screen positions after any rotation, so
        // the border and handles follow the image.
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            // (i*2+2)%8 wraps the last edge from the bottom-left corner back to the top-left one,
            // closing the outline.
            canvas.drawLine(c[i * 2], c[i * 2 + 1], c[(i * 2 + 2) % 8], c[(i * 2 + 3) % 8], borderPaint);
        }
        drawHandle(canvas, c[0], c[1], Color.RED, "X");
        drawHandle(canvas, c[2], c[3], Color.BLUE, "F");
        drawHandle(canvas, c[4], c[5], Color.GREEN, "R");
    }

    private void drawHandle(Canvas canvas, float x, float y, int color, String label) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        // Lowering the baseline by a third of the radius roughly centres the label vertically in
        // the circle.
        canvas.drawText(label, x, y + handleRadius / 3, textPaint);
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit area is 1.5 times the drawn radius, e.g. 36 px around a handle at density 2.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse maps the touch back into bitmap pixels, so a rotated or scaled image is
        // hit-tested by its real outline rather than by a bounding box.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] < bitmap.getWidth() && p[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        // The midpoint of the top-left and bottom-right corners is the image centre and the
        // rotate-scale pivot. It is recomputed from the matrix on every event.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are checked before the image, delete first, so a touch near a corner
                // acts on the handle even when it is over the image. Handles respond only in edit
                // mode.
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[2], c[3])) {
                    // View.bringToFront raises this view among its parent's children before the
                    // listener reorders its own list.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onBringToFront(this);
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = ROTATE_SCALE;
                    lastDistance = (float) Math.hypot(x - cx, y - cy);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    return true;
                }
                // Returning false outside the image lets the touch go on to the stickers or views
                // beneath.
                if (!onImage(x, y)) {
                    return false;
                }
                // Touching a sticker that is not in edit asks the owner to select it, and the drag
                // starts in the same gesture.
                if (!inEdit && operationListener != null) {
                    operationListener.onSelected(this);
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == ROTATE_SCALE) {
                    float distance = (float) Math.hypot(x - cx, y - cy);
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    // The scale factor is the ratio of distances from the centre, e.g. 100 px to
                    // 120 px scales by 1.2. The check avoids dividing by zero when the gesture
                    // began exactly on the centre.
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, cx, cy);
                    }
                    // atan2 jumps between 180 and -180 degrees, but a turn of -358 is the same
                    // rotation as +2, so the wrap needs no special handling.
                    matrix.postRotate(angle - lastAngle, cx, cy);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                // The move is consumed only while a gesture is active.
                return mode != NONE;
            default:
                // Up, cancel and any other action end the gesture.
                mode = NONE;
                return true;
        }
    }
}
