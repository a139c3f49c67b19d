/*
 * Shows a saved creation full screen when its grid item is tapped. The tapped position is stored
 * in the static MyCreationActivity.selectedIndex. A translucent, title-less, full-screen dialog is
 * sized to the display's pixel dimensions and filled from dialog_layout. Its preview view shows
 * the image at that position of imagePaths, and a touch outside dismisses it.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import zalledex.girls.photo.editor.Activity.MyCreationActivity;
import zalledex.girls.photo.editor.R;

public class MyCreationPreviewClickListener implements AdapterView.OnItemClickListener {
    public final MyCreationActivity activity;

    public MyCreationPreviewClickListener(MyCreationActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        activity.adapter.getItemId(index);
        // selectedIndex is static, so the imagePaths lookup below reads the value just set here.
        MyCreationActivity.selectedIndex = index;

        final MyCreationActivity act = this.activity;
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Translucent);
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double height = dm.heightPixels * 1.0;
        double width = dm.widthPixels * 1.0;

        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        // Sizes the window to the measured display, for example 1080 by 2340 pixels; the doubles
        // are truncated back to int.
        dialog.getWindow().setLayout((int) width, (int) height);
        dialog.setCanceledOnTouchOutside(true);

        ImageView preview = dialog.findViewById(R.id.preview_image);
        // The stored string is parsed as a URI for setImageURI, and the index must be within
        // imagePaths.
        Uri uri = Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.selectedIndex));
        preview.setImageURI(uri);

        dialog.show();
    }
}
