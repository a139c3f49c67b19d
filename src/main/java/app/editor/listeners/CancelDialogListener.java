/*
 * Cancels the dialog on any button press. The EraseNewActivity passed to the constructor is not
 * kept.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import zalledex.girls.photo.editor.Activity.EraseNewActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(EraseNewActivity eraseNewActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
