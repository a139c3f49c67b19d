/*
 * Opens a full-screen preview of the image at AppConstants.imagePath when the share screen's view
 * is clicked. A translucent dialog without a title is filled from dialog_layout and sized to the
 * display's pixel width and height. A touch outside the dialog dismisses it.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import zalledex.girls.photo.editor.Activity.ShareNewActivity;
import zalledex.girls.photo.editor.R;
import da.AppConstants;

public class SharePreviewClickListener implements View.OnClickListener {
    public final ShareNewActivity activity;

    public SharePreviewClickListener(ShareNewActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        final ShareNewActivity act = this.activity;
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Translucent);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double height = dm.heightPixels * 1.0;
        double width = dm.widthPixels * 1.0;

        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        // The measured display size is truncated to int pixels, so the window covers the whole
        // screen, for example 1080 by 1920.
        dialog.getWindow().setLayout((int) width, (int) height);
        dialog.setCanceledOnTouchOutside(true);

        ImageView preview = dialog.findViewById(R.id.preview_image);
        // The static path is read at click time, so the preview shows whatever value it holds at
        // that moment.
        preview.setImageURI(Uri.parse(AppConstants.imagePath));

        dialog.show();
    }
}
