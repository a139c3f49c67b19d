/*
 * On any click, starts BackgroundActivity from the held EffectActivity. It uses an explicit intent
 * with no extras.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.BackgroundActivity;
import zalledex.girls.photo.editor.Activity.EffectActivity;

public class BackgroundOpenListener implements View.OnClickListener {
    public final EffectActivity activity;

    public BackgroundOpenListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The held activity serves as the Context, so the new activity starts in the same task
        // with no extra flags.
        Intent intent = new Intent(activity, BackgroundActivity.class);
        activity.startActivity(intent);
    }
}
