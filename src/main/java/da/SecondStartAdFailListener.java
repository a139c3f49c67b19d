/*
 * Ad callback built for Secondstart_activity that ignores load failures; the activity argument
 * passed in is not kept.
 */
package da;

import adevents.ActionCallback;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.Secondstart_activity;

public class SecondStartAdFailListener extends ActionCallback {
    public SecondStartAdFailListener(Secondstart_activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int code) {}
}
