/*
 * Uses seek bar progress as the alpha of the edit text's current colour, so the text fades while
 * its hue stays the same.
 */
package app.textedit;

import android.graphics.Color;
import android.widget.SeekBar;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

public class TextColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * These keep the channels read on the last change and are overwritten on each call.
     */
    public int blue;
    public int green;
    public int red;
    public final Act_TextEffect activity;

    public TextColorSeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic changes and any change while the activity's isEnabled flag is
        // false.
        if (fromUser && activity.isEnabled) {
            // Zero is raised to 1, so the text never becomes fully transparent: progress 0 gives
            // alpha 1. Progress is used directly as the alpha, so it must stay within 0 to 255.
            if (progress == 0) {
                progress = 1;
            }
            // The alpha replaces only the alpha channel of the current colour.
            int color = activity.editText.getCurrentTextColor();
            red = Color.red(color);
            green = Color.green(color);
            blue = Color.blue(color);
            activity.editText.setTextColor(Color.argb(progress, red, green, blue));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
