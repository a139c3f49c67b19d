/*
 * Turns seek bar movement into a text shadow whose radius and x and y offsets all take the same
 * value, in the activity's shadow colour.
 */
package app.textedit;

import android.graphics.Color;
import android.widget.SeekBar;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

public class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Act_TextEffect activity;

    public ShadowSeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // progress / 2 is integer division done before the cast, so odd values round down:
        // progress 7 gives 3.0.
        float f = (float) (progress / 2);
        // Only drags by the user change the shadow; programmatic setProgress calls are ignored.
        if (fromUser) {
            activity.captureSelection();
            // no shadow color chosen yet: fall back to opaque black
            if (activity.shadowColor == 0) {
                activity.shadowColor = Color.BLACK;
            }
            if (activity.shadowModeKey.equals("textshadow")) {
                activity.editText.setShadowLayer(f, f, f, activity.shadowColor);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
