/*
 * Ad callback built for Exit_Activity that ignores load failures; the activity argument is not
 * kept.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Exit_Activity;

public class ExitAdFailListener extends ActionCallback {
    public ExitAdFailListener(Exit_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int code) {}
}
