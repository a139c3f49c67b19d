/*
 * Applies a colour confirmed in the picker dialog to the activity's text, stores it as the current
 * colour, and resets the alpha seek bar to full opacity.
 */
package app.textedit;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;
import yuku.ambilwarna.AmbilWarnaDialog;

public class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final Act_TextEffect activity;

     public TextColorPickListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // In "textclr" mode the colour goes straight to the edit text; any other mode first clears
        // the shader by name, then applies the colour through the activity.
        if (activity.colorModeKey.equals("textclr")) {
            activity.editText.postInvalidate();
            activity.editText.requestLayout();
            activity.editText.setTextColor(color);
        } else {
            activity.applyShaderName("null");
            activity.applyTextColor(color);
        }
        activity.currentColor = color;
        // 255 is fully opaque, matching the freshly picked colour.
        activity.alphaSeekBar.setProgress(255);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
