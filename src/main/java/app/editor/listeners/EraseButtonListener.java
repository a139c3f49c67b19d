/*
 * A click stores a capture of the activity's canvas in the static AppConstants.thirdBitmap field,
 * then starts EraseNewActivity with a plain intent that carries no extras.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import zalledex.girls.photo.editor.Activity.EraseNewActivity;
import da.AppConstants;

/**
 * Opens the erase editor with a capture of the current canvas.
 */
public class EraseButtonListener implements View.OnClickListener {
    public final BackgroundActivity activity;

    public EraseButtonListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The capture goes through this static field rather than through the intent.
        AppConstants.thirdBitmap = activity.captureView(activity.canvas);
        Intent eraseIntent = new Intent(activity, EraseNewActivity.class);
        activity.startActivity(eraseIntent);
    }
}
