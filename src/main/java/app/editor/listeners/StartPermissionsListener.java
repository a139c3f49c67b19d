/*
 * Handles the result of a multiple-permission request made for StartActivity. When any permission
 * is permanently denied, it shows a dialog that cannot be cancelled, with a SETTINGS button
 * handled by an OpenSettingsClickListener built from this listener. When a rationale is requested,
 * the request simply continues.
 */
package app.editor.listeners;

import android.app.AlertDialog;

import zalledex.girls.photo.editor.Activity.StartActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class StartPermissionsListener implements MultiplePermissionsListener {
    public final StartActivity activity;

    public StartPermissionsListener(StartActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        report.areAllPermissionsGranted();
        // Only the permanently denied case gets the dialog, since Android no longer shows its own
        // permission prompt for such a permission.
        if (report.isAnyPermissionPermanentlyDenied()) {
            final StartActivity act = this.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle("Change Permissions in Settings");

            StringBuilder message = new StringBuilder("\nClick SETTINGS to Manually Set");
            message.append("\nPermissions to use this app");

            // setCancelable(false) blocks the back key and outside touches, leaving SETTINGS as
            // the dialog's only way out.
            builder.setMessage(message.toString())
                    .setCancelable(false)
                    .setPositiveButton("SETTINGS", new OpenSettingsClickListener(this));

            builder.create().show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing without a rationale lets the request go straight on to the system prompt.
        token.continuePermissionRequest();
    }
}
