/*
 * Seek bar listener that sets the opacity of the activity's flipImage view from the bar position.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import zalledex.girls.photo.editor.Activity.With_BackgroundActivity;

public class BackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {
    public final With_BackgroundActivity activity;

    public BackgroundAlphaListener(With_BackgroundActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final With_BackgroundActivity act = this.activity;
        // Dividing by 100 maps progress to alpha, so 40 becomes 0.4; a bar whose max is 100 covers
        // the full 0.0 to 1.0 range.
        act.flipImage.setAlpha(((float) progress) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
