/*
 * Click listener that starts MainActivity from the held Exit_Activity with an explicit intent;
 * Exit_Activity itself is not finished here, unlike the finish listener's path.
 */
package da;

import android.content.Intent;
import android.view.View;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Exit_Activity;
import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;

public class ExitToMainListener implements View.OnClickListener {
    public final Exit_Activity activity;

    public ExitToMainListener(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
