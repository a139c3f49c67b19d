/*
 * Dialog button handler that dismisses the dialog and opens the system's app-details settings
 * screen for this app. It reaches the activity through the StartPermissionsListener it was built
 * with.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * SETTINGS button of the permissions dialog: opens this app's details page in the system settings.
 */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final StartPermissionsListener listener;

    public OpenSettingsClickListener(StartPermissionsListener listener) { this.listener = listener; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI carrying this app's package name tells Settings which app's page to open.
        intent.setData(Uri.fromParts("package", listener.activity.getPackageName(), null));
        listener.activity.startActivity(intent);
    }
}
