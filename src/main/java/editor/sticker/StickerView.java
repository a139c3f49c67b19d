/*
 * A sticker that the user can move, resize, rotate, mirror and delete. It is a FrameLayout that
 * inflates an image and a set of handle buttons, and it places itself inside a parent FrameLayout
 * by changing its own layout-param margins, width and height. Each handle has its own listener.
 * The touch listeners save start values into shared fields on ACTION_DOWN, then rewrite the layout
 * params or the rotation on ACTION_MOVE, so every gesture must begin with a down event on the same
 * handle. Setting frozen turns every listener into a no-op. setImage and setColor store the image,
 * opacity and colour multiplier so they can be reapplied together.
 */
package editor.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import zalledex.girls.photo.editor.R;

@SuppressLint("NewApi")
public class StickerView extends FrameLayout {
	public LayoutInflater inflater;
	public int startWidth;
	public int startHeight;
	public Activity activity;
	public ImageView imageView;
	public Button deleteButton;
	public Button rotateButton; 
	public Button scaleButton; 
	public Button flipButton; 
	public Button overlayButton; 
	/**
	 * These fields are shared by every listener and mean different things in each. In a drag, the
	 * offsets are the finger position minus the margins. For scale, width and height they are the
	 * raw starting touch point. For rotate they are the starting vector from the centre, and
	 * centerX/centerY are the centre in parent coordinates.
	 */
	public int touchOffsetX, touchOffsetY, centerX, centerY;
	public Bitmap image;
	/**
	 * Read only in setImage; when false, the image view's background resource is cleared.
	 */
	public boolean backgroundCleared;
	/**
	 * Kept so setImage can reapply the alpha after swapping the bitmap.
	 */
	public float opacity = 1f;
	public FrameLayout frame;
	/**
	 * While true, touch listeners consume events without acting and click listeners return at
	 * once.
	 */
	public boolean frozen = false;
	public FrameLayout parentLayout;
	public float startRotation;
	public int startTopMargin;
	public int startLeftMargin;
	public Button widthButton;
	public Button heightButton;
	/**
	 * Holds the display width and height in pixels; only the width is read, for the initial size
	 * and every size limit.
	 */
	public int[] screenSize;
	
	@SuppressLint("WrongConstant")
	public StickerView(Activity context, DisplayImageOptions options, String uri) {
		super(context);
		this.activity = context;
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenSize = new int[] {
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
        };		
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		frame = this;
	    touchOffsetX = 0;
	    touchOffsetY = 0;
	    centerX = 0;
	    centerY = 0;
		inflater.inflate(R.layout.sticker, this, true);
		// The sticker starts as a square whose side is a quarter of the screen width, e.g. 270x270
		// on a 1080-pixel-wide display. These are FrameLayout params, which the listeners cast
		// back to read and write margins.
		frame.setLayoutParams(new LayoutParams(screenSize[0]/4, screenSize[0]/4));
		imageView = findViewById(R.id.stickerImageView);
		// The tag holds the last multiplier passed to setColor; setImage reapplies it. It starts
		// white, which leaves the image's colours as they are.
		imageView.setTag(Color.WHITE);	
		
		imageView.setOnTouchListener(new DragListener());			
	
		deleteButton = findViewById(R.id.deleteFrameButton);
		rotateButton = findViewById(R.id.rotateFrameButton);
		scaleButton = findViewById(R.id.scaleFrameButton);	
		widthButton = findViewById(R.id.widthDragButton);
		heightButton = findViewById(R.id.heightDragButton);
		flipButton = findViewById(R.id.flipFrameButton);
		overlayButton = findViewById(R.id.overlayFrameButton);		
	
		// Universal Image Loader fills the image view asynchronously from the uri.
		ImageLoader.getInstance().displayImage(uri, imageView, options);	
		
		scaleButton.setOnTouchListener(new CornerScaleListener());	
		widthButton.setOnTouchListener(new WidthHandleListener());
		heightButton.setOnTouchListener(new HeightHandleListener());
		rotateButton.setOnTouchListener(new RotateListener());
		deleteButton.setOnClickListener(new DeleteClickListener());
		flipButton.setOnClickListener(new FlipClickListener());
		refreshLayout();
	}
	
	@SuppressLint("NewApi")
	class FlipClickListener implements OnClickListener
	{
		/**
		 * The count belongs to this listener, not to the image's actual scale, and alternates 1,
		 * 2, 0. The first click mirrors the image horizontally and the second restores it.
		 */
		public int clickCount=0;
		
		@Override
		public void onClick(View v) {
			if(frozen) {
				return;
			}			
			clickCount++;
			parentLayout = (FrameLayout) getParent();
			parentLayout.performClick();				
			if (clickCount == 1) {
				imageView.setScaleX(-1);
			}
			if (clickCount == 2) {
				imageView.setScaleX(1);	
				clickCount = 0;
			}
		}
	}
	
		@SuppressLint("NewApi")
	class DragListener implements OnTouchListener  {	
			
		/**
		 * Gets every drag event; double taps are reported to a listener that ignores them.
		 */
		public final GestureDetector gestureDetector = new GestureDetector(activity, new NoDoubleTapListener());
		
		@SuppressLint("WrongConstant")
		@Override
		public boolean onTouch(View v, MotionEvent m)  {	
			if(frozen)  {
				// frozen is true here, so the event is consumed and nothing moves.
				return frozen;
			}				
			final FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) frame.getLayoutParams(); 
			switch (m.getAction())  {
			case MotionEvent.ACTION_DOWN: {
				frame.performClick();
				deleteButton.setVisibility(VISIBLE);
				rotateButton.setVisibility(VISIBLE);
				scaleButton.setVisibility(VISIBLE);	
				flipButton.setVisibility(VISIBLE);
				overlayButton.setVisibility(VISIBLE);
				widthButton.setVisibility(VISIBLE);
				heightButton.setVisibility(VISIBLE);	
				// Storing the finger's distance from the top-left margin keeps the same point of
				// the sticker under the finger while it moves.
				touchOffsetX = (int) (m.getRawX() - layoutParameters.leftMargin);
				touchOffsetY = (int) (m.getRawY() - layoutParameters.topMargin);
				break;
			}		
			case MotionEvent.ACTION_MOVE: {
				int x = (int) m.getRawX();
				int y = (int) m.getRawY();		
				parentLayout = (FrameLayout) getParent();

				// Each axis is checked on its own, and a rejected axis keeps its old margin. With
				// a 200-wide frame in a 1000-wide parent, the left margin must stay between -100
				// and 900, so at least half of the width stays inside the parent.
				if (x - touchOffsetX > -(frame.getWidth() * 1/2) && x - touchOffsetX < parentLayout.getWidth()-frame.getWidth()/2) {
					layoutParameters.leftMargin = x - touchOffsetX;
				}
				if (y - touchOffsetY > -(frame.getHeight() * 1/2) && y - touchOffsetY < parentLayout.getHeight()-frame.getHeight()/2) {
					layoutParameters.topMargin = y - touchOffsetY;
				}
				layoutParameters.rightMargin = -1000;
				layoutParameters.bottomMargin = -1000;
				frame.setLayoutParams(layoutParameters);
				break;
			}			
			}
			frame.invalidate();	
			// The detector's return value is ignored; this listener always consumes the event.
			gestureDetector.onTouchEvent(m);		
			return true;
		}
		
		class NoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				return false;
			}
		}	
	}
	
	
	@SuppressLint("NewApi")
	class CornerScaleListener implements OnTouchListener  {
		@Override
		public boolean onTouch(View v, MotionEvent m)  {	
			if(frozen)  {
				return frozen;
			}	
			int x = (int) m.getRawX();
			int y = (int) m.getRawY();
			FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) frame.getLayoutParams(); 
		
			switch (m.getAction())  {
			case MotionEvent.ACTION_DOWN: {
				touchOffsetX = x;
				touchOffsetY = y;
				// These start values anchor every later MOVE of this gesture, so the size comes
				// from the total drag rather than the last step.
				startWidth = frame.getWidth();
				startHeight = frame.getHeight();
				int[] location = new int[2];
				frame.getLocationOnScreen(location);
				startLeftMargin = layoutParameters.leftMargin;
				startTopMargin = layoutParameters.topMargin;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				
				// The drag vector's angle is normalised to 0-360 degrees so it can be compared
				// with the frame's rotation.
				double radians = Math.atan2 (y-touchOffsetY, x-touchOffsetX);
				float angle = (float) Math.toDegrees(radians);
				
				if (angle < 0) angle += 360;
				
				// The drag length is projected onto the sticker's rotated axes. With rotation 0
				// and a drag of (30, 40), the length is 50 and the angle is 53.13 degrees. That
				// gives widthDif 30 and width +60; then heightDif is sqrt(30²+40²)*sin(53.13°) =
				// 40 and height +80.
				int widthDif = (int) (Math.sqrt(Math.pow(x - touchOffsetX, 2) + Math.pow(y - touchOffsetY,2)) * Math.cos(Math.toRadians(angle - frame.getRotation())));
				int newWidth = startWidth + 2 * widthDif;
				int heightDif = (int) (Math.sqrt(Math.pow(widthDif, 2) + Math.pow(y - touchOffsetY,2)) * Math.sin(Math.toRadians(angle - frame.getRotation())));
				int newHeight = startHeight + 2 * heightDif;
				
				// Width and height both have to lie strictly between a sixth and one and a half
				// times the screen width, e.g. 180 to 1620 on a 1080 display. If either fails, the
				// whole change is skipped.
				if((newWidth > screenSize[0]/6) && (newWidth < screenSize[0]/2 + screenSize[0]) && (newHeight > screenSize[0]/6) && (newHeight < screenSize[0]/2 + screenSize[0])) {
					layoutParameters.width = newWidth;
					// Margins are reset to their start values, so the top-left corner stays put
					// while the size changes.
					layoutParameters.leftMargin = startLeftMargin;
					layoutParameters.height = newHeight;
					layoutParameters.topMargin = startTopMargin;
				} 			
				frame.setLayoutParams(layoutParameters);
				break;
			}
			}
			frame.invalidate();
			return true;
		}
	}	

	@SuppressLint("NewApi")
	class RotateListener implements OnTouchListener  {
		@Override
		public boolean onTouch(View v, MotionEvent m)  {
			if(frozen)  {
				return frozen;
			}	
			FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) frame.getLayoutParams(); 
			parentLayout = (FrameLayout) getParent();
			int[] location = new int[2];
			parentLayout.getLocationOnScreen(location);
			// Touch coordinates are converted to the parent's space to match the margins used for
			// the centre.
			int x = (int) m.getRawX() - location[0] ;
			int y = (int) m.getRawY() - location[1];
	    	
			switch (m.getAction())  {
			case MotionEvent.ACTION_DOWN: {
				startRotation = frame.getRotation();
				int leftMargin = layoutParameters.leftMargin;
				// getWidth/getHeight are this sticker's own size, since frame is this view.
				centerX = leftMargin + getWidth()/2;
				int topMargin = layoutParameters.topMargin;
				centerY = topMargin + getHeight()/2;
				touchOffsetX = x-centerX;
				// Y is flipped so that atan2 measures angles with up as positive.
				touchOffsetY = centerY-y;
				break;
			}	
			case MotionEvent.ACTION_MOVE: {
		
				// The start angle minus the current angle gives a clockwise turn, matching View
				// rotation. A touch starting right of the centre (0 degrees) and moving below it
				// (-90 degrees) gives 90, so the sticker turns a quarter clockwise. The result is
				// truncated to whole degrees.
				int touchAngle = (int) (Math.toDegrees(Math.atan2(touchOffsetY, touchOffsetX)) - Math.toDegrees(Math.atan2(centerY-y, x-centerX)));	
				if(touchAngle < 0)  {
					touchAngle += 360;
				}				
				frame.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				// The turn is added to the rotation saved at ACTION_DOWN and wrapped below 360.
				frame.setRotation((touchAngle + startRotation) % 360);
				break;
			}
			}
			frame.invalidate();			
			return true;
		}
	}	
	
		@SuppressLint("NewApi")
	class WidthHandleListener implements OnTouchListener  {
		@Override
		public boolean onTouch(View v, MotionEvent m)  {
			if(frozen)  {
				return frozen;
			}				
			int x = (int) m.getRawX();
			FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) frame.getLayoutParams(); 
			
			switch (m.getAction())  {
			case MotionEvent.ACTION_DOWN: {
				touchOffsetX = x;
				startWidth = frame.getWidth();
				startHeight = frame.getHeight();
				int[] location = new int[2];
				frame.getLocationOnScreen(location);
				startLeftMargin = layoutParameters.leftMargin;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int widthDif = (x - touchOffsetX);
				// Doubling the change while shifting the left margin by the change keeps the
				// centre fixed. Width 300 at margin 100, dragged 20 right, becomes width 340 at
				// margin 80.
				int newWidth = startWidth + 2 * widthDif;
		
				// Only the width is limited here, to between a sixth and one and a half times the
				// screen width.
				if((newWidth > screenSize[0]/6) && (newWidth < screenSize[0]/2 + screenSize[0])) {
					layoutParameters.width = newWidth;
					layoutParameters.leftMargin = startLeftMargin - widthDif;
				} 
				frame.setLayoutParams(layoutParameters);		
				break;
			}
			}
			frame.invalidate();
			return true;
		}
	}		
	
	class HeightHandleListener implements OnTouchListener  {
		@Override
		public boolean onTouch(View v, MotionEvent m)  {
			if(frozen)  {
				return frozen;
			}				
			int y = (int) m.getRawY();
			FrameLayout.LayoutParams layoutParameters = (FrameLayout.LayoutParams) frame.getLayoutParams(); 
			
			switch (m.getAction())  {
			case MotionEvent.ACTION_DOWN: {
				touchOffsetY = y;
				startHeight = frame.getHeight();
				int[] location = new int[2];
				frame.getLocationOnScreen(location);
				startTopMargin = layoutParameters.topMargin;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int heightDif = (y - touchOffsetY);
				// As with the width handle, the height grows by twice the drag and the top margin
				// moves by the drag, so the vertical centre stays fixed.
				int newHeight = startHeight + 2 * heightDif;
		
				if((newHeight > screenSize[0]/6) && (newHeight < screenSize[0]/2 + screenSize[0])) {
					layoutParameters.height = newHeight;
					layoutParameters.topMargin = startTopMargin - heightDif;
				} 
				frame.setLayoutParams(layoutParameters);		
				break;
			}
			}
			frame.invalidate();
			return true;
		}
	}
	
	class DeleteClickListener implements OnClickListener  {
		@Override
		public void onClick(View v)  {	
			if(frozen)  {
				return;
			}	
			parentLayout = (FrameLayout) getParent();		
			// The parent's click listeners run before the sticker is detached from it.
			parentLayout.performClick();	
			parentLayout.removeView(frame);
		}
	}
		
	/**
	 * Builds a silhouette of the input. The alpha channel is extracted as a mask and drawn in grey
	 * #555555 onto a new ARGB_8888 bitmap of the same size, at the offset extractAlpha reports.
	 * The input is left as it is.
	 */
	public Bitmap createShadow(Bitmap passedBitmap)  {
		Bitmap processedBitmap = Bitmap.createBitmap(passedBitmap.getWidth(), passedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas shadowCanvas = new Canvas(processedBitmap);		
		int[] offsetXY = new int[2];
		Bitmap bitmapMask = passedBitmap.extractAlpha(new Paint(), offsetXY);
        Paint brush = new Paint();
        int color = Color.parseColor("#555555");
        brush.setColor(color);
        
        Bitmap scaledBitmapMask = Bitmap.createScaledBitmap(bitmapMask, bitmapMask.getWidth(), bitmapMask.getHeight(), false);
        
        shadowCanvas.drawBitmap(scaledBitmapMask, offsetXY[0], offsetXY[1], brush);
        bitmapMask.recycle();
		return processedBitmap;
	}
	
	@SuppressLint("WrongConstant")
	public void hideControls() {
		deleteButton.setVisibility(GONE);
		rotateButton.setVisibility(GONE);
		scaleButton.setVisibility(GONE);
		flipButton.setVisibility(GONE);
		widthButton.setVisibility(GONE);
		heightButton.setVisibility(GONE);
		overlayButton.setVisibility(GONE);		
	}
	
	public void setFreeze(boolean frozen) {
		this.frozen = frozen;
	}
	
	public void setImage(Bitmap bitmap) {
		// Only the first bitmap is kept. Later calls ignore their argument and redisplay the
		// stored image with the current opacity and colour.
		if (image == null) {
			image = bitmap;
			createShadow(image);
		}
		if (backgroundCleared) {
			imageView.setImageBitmap(image);
		} else {
			imageView.setImageBitmap(image);
			imageView.setBackgroundResource(0);
		}
		imageView.setAlpha(opacity);
		// The last colour passed to setColor, stored in the tag, is applied again, because the new
		// drawable has no filter.
		setColor((Integer) imageView.getTag());
		// Fires the sticker's long-click listeners after the image changes; setColor does the
		// same.
		frame.performLongClick();

	}		
	
	public void setColor(int color) {
		// LightingColorFilter with add 0 multiplies each RGB channel by the colour's channel over
		// 255, so white leaves the image unchanged. This needs the image view to have a drawable
		// already.
		imageView.getDrawable().setColorFilter(null);
		imageView.getDrawable().setColorFilter(new LightingColorFilter(color, 0));	
		imageView.setTag(color);
		frame.performLongClick();
	}

	public float getOpacity() {
		// This reads the view's live alpha, not the stored opacity field.
		return imageView.getAlpha();
	}

	public void setOpacity(float opacity) {
		// The value is stored so that setImage can apply it again.
		this.opacity = opacity;
		imageView.setAlpha(opacity);
	}		
	
	public void refreshLayout() {
		parentLayout = (FrameLayout) getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
        frame.setLayoutParams(params);		
	}
	
	public void setOnDoubleTapListener(DoubleTapListener listener)  {
	}
	
	public interface DoubleTapListener {
	}	




}
