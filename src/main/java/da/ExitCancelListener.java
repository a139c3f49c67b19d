/*
 * Click listener whose click calls openPlayStore on the held Exit_Activity; it neither dismisses
 * anything nor finishes the activity.
 */
package da;

import android.view.View;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Exit_Activity;

public class ExitCancelListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitCancelListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore();
    }
}
