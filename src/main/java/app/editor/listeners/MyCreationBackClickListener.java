/*
 * Back button handler for MyCreationActivity: it starts StartActivity and then finishes the
 * current activity so that it leaves the back stack.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import zalledex.girls.photo.editor.Activity.MyCreationActivity;
import zalledex.girls.photo.editor.Activity.StartActivity;

public class MyCreationBackClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationBackClickListener(MyCreationActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, StartActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
