package app.editor.listeners;

import android.view.View;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;

public class BackgroundActionClickListener implements View.OnClickListener {
    public final BackgroundActivity activity;

    public BackgroundActionClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click calls saveAndShare on the activity; the clicked view is ignored.
     */
    @Override
    public void onClick(View view) {
        BackgroundActivity.saveAndShare(activity);
    }
}
