/*
 * Runnable that builds the endpoint from the "splash_44/" prefix plus AppConstants.requestCode and
 * starts a JSON fetch, passing itself to a SplashJsonCallback that reaches MainActivity through
 * it.
 */
package da;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;

import network.JsonRequester;
import util.PathUtil;

public class SplashRequestTask implements Runnable {
    public final MainActivity activity;

    public SplashRequestTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StringBuilder sb = PathUtil.builder("splash_44/");
        sb.append(AppConstants.requestCode);
        String endpoint = sb.toString();
        JsonRequester.fetch("", endpoint, false, new SplashJsonCallback(this));
    }
}
