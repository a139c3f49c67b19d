/*
 * Seek bar listener that sets the selected sticker's opacity from the bar position; if that call
 * throws, for example because no sticker is selected, it shows a short toast instead.
 */
package app.editor.listeners;

import android.widget.SeekBar;
import android.widget.Toast;

import zalledex.girls.photo.editor.Activity.EditActivity;

public class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditActivity activity;

    public StickerOpacityListener(EditActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        try {
            // Dividing by 100 maps progress to opacity, so 75 gives 0.75.
            this.activity.selectedSticker.setOpacity(((float) progress) / 100.0f);
        } catch (Exception e) {
            Toast.makeText(this.activity, "Please Add Stricker First", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
