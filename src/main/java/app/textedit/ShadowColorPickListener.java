/*
 * Applies a colour confirmed in the picker dialog to the edit text's shadow, keeping the current
 * shadow radius and offsets, and records the colour on the activity for later shadow changes.
 */
package app.textedit;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ShadowColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final Act_TextEffect activity;

    public ShadowColorPickListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The selection is captured before any mode check, even when the colour ends up unused.
        activity.captureSelection();

        // Outside "textshadow" mode the picked colour is neither applied nor stored.
        if (activity.shadowModeKey.equals("textshadow")) {
            activity.editText.setShadowLayer(activity.editText.getShadowRadius(), activity.editText.getShadowDx(), activity.editText.getShadowDy(), color);
            activity.shadowColor = color;
        }
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
