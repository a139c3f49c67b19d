/*
 * Forwards any click to the activity's saveMemes, passing its effect view as the view to save.
 */
package app.editor.listeners;

import android.view.View;

import zalledex.girls.photo.editor.Activity.EffectActivity;

public class SaveClickListener implements View.OnClickListener {
    public final EffectActivity activity;

    public SaveClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        activity.saveMemes(activity.effectView);
    }
}
