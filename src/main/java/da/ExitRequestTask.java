/*
 * Runnable that builds the endpoint from the "exit_44/" prefix plus AppConstants.requestCode and
 * starts a JSON fetch, passing itself to an ExitJsonCallback so the reply can reach the activity.
 */
package da;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.BackActivity;

import network.JsonRequester;
import util.PathUtil;

public class ExitRequestTask implements Runnable {
    public final BackActivity activity;
    public ExitRequestTask(BackActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        StringBuilder sb = PathUtil.builder("exit_44/");
        sb.append(AppConstants.requestCode);
        String endpoint = sb.toString();
        JsonRequester.fetch("", endpoint, false, new ExitJsonCallback(this));
    }
}
