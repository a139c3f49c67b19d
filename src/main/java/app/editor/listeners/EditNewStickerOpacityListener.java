/*
 * Maps the seek bar's progress to the opacity of the sticker held in Edit_New_Activity's
 * selectedSticker. When that call throws, as it does while no sticker is set, a short toast is
 * shown instead.
 */
package app.editor.listeners;

import android.widget.SeekBar;
import android.widget.Toast;

import zalledex.girls.photo.editor.Activity.Edit_New_Activity;

public class EditNewStickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final Edit_New_Activity activity;

    public EditNewStickerOpacityListener(final Edit_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        // fromUser is not checked, so progress set from code also changes the opacity.
        try {
            // Progress is divided by 100, so 50 gives opacity 0.5f and 100 gives 1.0f.
            activity.selectedSticker.setOpacity(((float) progress) / 100);
        } catch (Exception e) {
            // The toast is shown on every progress step for as long as the call keeps failing.
            Toast.makeText(activity, "Please Add Stricker First", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
