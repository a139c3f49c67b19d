/*
 * Sets the edit text size from the seek bar and keeps the activity's textSize field in step with
 * it.
 */
package app.textedit;

import android.widget.SeekBar;

import zalledex.girls.photo.editor.TextDemo_New.Act_TextEffect;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Act_TextEffect activity;

    public TextSizeSeekListener(Act_TextEffect activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes also resize the text; progress
        // 0 gives size 0. The int is read in scaled pixels.
        activity.textSize = progress;
        activity.editText.setTextSize(activity.textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
