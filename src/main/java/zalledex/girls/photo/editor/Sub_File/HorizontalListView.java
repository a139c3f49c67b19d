/*
 * Shows adapter items in a single row, left to right, each at the view's full height, and scrolls
 * sideways with the finger. A data change or a new adapter only sets dataChanged and requests a
 * layout. onLayout then rebuilds every child from the adapter, measures and places the children,
 * stores their total width and clamps the scroll offset. Every touch goes to one GestureDetector:
 * drags change the scroll offset, and taps become performItemClick calls for the child under the
 * finger.
 */
package zalledex.girls.photo.editor.Sub_File;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out left to right at the full height of the view, scrolls sideways
 * when dragged, and reports a tap on an item through performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Set by the observer and cleared in onLayout, which rebuilds the children only while this is
     * true.
     */
    public boolean dataChanged;
    /**
     * Sum of the measured child widths, which is the right end of the scrollable content.
     */
    public int contentWidth;
    public final GestureDetector gestureDetector;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Stops the parent from taking over once a sideways drag has begun. dx is the
                // distance since the last call and is positive when the finger moves left, so the
                // content follows the finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollTo(clampScroll(getScrollX() + (int) dx), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap to content coordinates. Example: with children 100 pixels wide
                // and a scroll of 120, a tap at 50 gives 170, which falls in the second child, so
                // position 1 is reported.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets the scroll and marks the data changed, so the next layout builds the new
        // adapter's children starting from the first item.
        scrollTo(0, 0);
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            // Every item is created afresh, with no recycled view. Items without layout params get
            // WRAP_CONTENT width and MATCH_PARENT height.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            // A non-negative width is applied exactly. WRAP_CONTENT and MATCH_PARENT are both
            // negative and let the child choose its own width. The height is always forced to the
            // view's height.
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // Clamping again keeps the offset in range after the content shrinks or the view is
        // resized.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    public int clampScroll(int x) {
        // Example: 500 pixels of content in a 300-pixel view allow offsets 0 to 200. If the
        // content is narrower than the view, the upper bound is negative and max forces 0.
        return Math.max(0, Math.min(x, contentWidth - getWidth()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Touches never reach the children. The detector handles every event and the view always
        // consumes it.
        gestureDetector.onTouchEvent(e);
        return true;
    }
}
