package app.editor.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import zalledex.girls.photo.editor.Activity.MyCreationActivity;
import zalledex.girls.photo.editor.R;

/**
 * Shows the tapped saved image in a full-screen dialog.
 */
public class MyCreationPreviewClickListener implements AdapterView.OnItemClickListener {
    public final MyCreationActivity activity;

    public MyCreationPreviewClickListener(MyCreationActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        activity.adapter.getItemId(index);
        // This static index is also what picks the image path below.
        MyCreationActivity.selectedIndex = index;

        final MyCreationActivity act = this.activity;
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
        Uri uri = Uri.parse(MyCreationActivity.imagePaths.get(MyCreationActivity.selectedIndex));
        preview.setImageURI(uri);

        dialog.show();
    }
}
