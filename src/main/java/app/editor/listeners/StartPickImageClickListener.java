/*
 * Start-screen button that, when storage permission is held, launches the gallery image picker
 * with request code 1 and then calls showAdIfLoaded; without permission it starts the permission
 * request instead.
 */
package app.editor.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import zalledex.girls.photo.editor.Activity.StartActivity;

public class StartPickImageClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartPickImageClickListener(StartActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        final StartActivity act = this.activity;
        if (StartActivity.hasStoragePermission(act)) {
            // Request code 1 identifies this pick when the result comes back to the activity's
            // onActivityResult.
            act.startActivityForResult(
                    new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    1
            );
            StartActivity.showAdIfLoaded(act);
        } else {
            StartActivity.startPermissionRequest(act);
        }
    }
}
