/*
 * Runnable for the end of free cropping. It trims the cropped bitmap, stores it in
 * AppConstants.firstBitmap and opens Edit_New_Activity. It then clears the crop view, calls
 * onCropFinished and dismisses the progress dialog.
 */
package app.editor.listeners;

import android.content.Intent;

import zalledex.girls.photo.editor.Activity.Edit_New_Activity;
import zalledex.girls.photo.editor.Activity.FreeCropActivity;
import da.AppConstants;

public class FreeCropDoneTask implements Runnable {
    public final FreeCropActivity activity;

    public FreeCropDoneTask(FreeCropActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        final FreeCropActivity act = this.activity;
        // The static field is set before startActivity, so it already holds the trimmed bitmap
        // when the new activity is launched.
        AppConstants.firstBitmap = FreeCropActivity.trimCroppedBitmap(
                act,
                FreeCropActivity.getCroppedBitmap(act)
        );
        act.startActivity(new Intent(act, Edit_New_Activity.class));
        FreeCropActivity.getCropImageView(act).setImageBitmap(null);
        FreeCropActivity.onCropFinished(act);
        FreeCropActivity.getProgressDialog(act).dismiss();
    }
}
