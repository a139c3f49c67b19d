// Stand-in for androidx GridLayoutManager (not served here): the column count RecyclerView lays items out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // Unlike androidx, orientation and reverseLayout are ignored here.
        this.spanCount = spanCount;
    }
}
