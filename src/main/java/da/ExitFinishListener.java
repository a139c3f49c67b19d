/*
 * Click listener that calls finishAffinity, finishing the held Exit_Activity and the activities
 * below it in its task that share its affinity.
 */
package da;

import android.view.View;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Exit_Activity;

public class ExitFinishListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitFinishListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
