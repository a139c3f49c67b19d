/*
 * Handles a tap in the background color grid: it paints each child view currently in the grid
 * white to clear the old highlight, shows the chosen backList entry's drawable in captureImage,
 * and hides the background picker panel.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import zalledex.girls.photo.editor.Activity.With_BackgroundActivity;
import zalledex.girls.photo.editor.R;

public class BackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    public final With_BackgroundActivity activity;

    public BackgroundColorItemClickListener(With_BackgroundActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // getChildCount counts only the child views the grid currently holds, so only those cells
        // are reset.
        for (int i = 0; i < adapterView.getChildCount(); i++) {
            adapterView.getChildAt(i).setBackgroundColor(
                    this.activity.getResources().getColor(R.color.white)
            );
        }
        // The index must fall within backList.
        int resId = this.activity.backList.get(index).resourceId;
        this.activity.captureImage.setImageResource(resId);
        this.activity.backgroundLayout.setVisibility(View.GONE);
    }
}
