package app.editor.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import zalledex.girls.photo.editor.Activity.ShareNewActivity;
import zalledex.girls.photo.editor.R;
import da.AppConstants;

/**
 * Shows the shared image (AppConstants.imagePath) in a full-screen dialog.
 */
public class SharePreviewClickListener implements View.OnClickListener {
    public final ShareNewActivity activity;

    public SharePreviewClickListener(ShareNewActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        final ShareNewActivity act = this.activity;
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Translucent);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Here width holds the display height and height holds the display width. setLayout takes
        // (height, width), so a 1080x2340 display gives setLayout(1080, 2340).
        double width = dm.heightPixels * 1.0;
        double height = dm.widthPixels * 1.0;

        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        dialog.requestWindowFeature(1);
        // 1024 equals FLAG_FULLSCREEN, so the flag is both the value and the mask.
        dialog.getWindow().setFlags(1024, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setLayout((int) height, (int) width);
        // Tapping outside the image closes the preview.
        dialog.setCanceledOnTouchOutside(true);

        ImageView preview = dialog.findViewById(R.id.preview_image);
        preview.setImageURI(Uri.parse(AppConstants.imagePath));

        dialog.show();
    }
}
