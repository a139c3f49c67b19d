/*
 * Opens MyCreationActivity from the start screen and then calls showAdIfLoaded; because
 * startActivity comes first, the new screen is launched whether or not an ad shows.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.MyCreationActivity;
import zalledex.girls.photo.editor.Activity.StartActivity;

public class StartMyCreationClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartMyCreationClickListener(StartActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        final StartActivity act = this.activity;
        act.startActivity(new Intent(act, MyCreationActivity.class));
        StartActivity.showAdIfLoaded(act);
    }
}
