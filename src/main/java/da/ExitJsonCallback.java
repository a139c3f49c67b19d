/*
 * Handles the reply to ExitRequestTask's fetch. On success it sets the activity's retried flag,
 * logs the body and status, caches the body under "exit_json", records the exit time and only then
 * calls reloadExitData. Errors are ignored, so a failed fetch changes no state.
 */
package da;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.BackActivity;

import network.JsonRequester;

public class ExitJsonCallback implements JsonRequester.ResponseListener {
    public final ExitRequestTask outer;
    public ExitJsonCallback(ExitRequestTask outer) { this.outer = outer; }

    @Override
    public void onResponse(int status, String body) {
        BackActivity.setRetried(outer.activity, true);

        System.out.println("Response-" + body);
        System.out.println("Code-" + status);

        BackActivity.getPrefs(outer.activity).putString("exit_json", body);
        outer.activity.saveExitTime();
        BackActivity.reloadExitData(outer.activity);
    }

    @Override
    public void onError(int status, String body) {
    }
}
