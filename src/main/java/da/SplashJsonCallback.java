package da;

import zalledex.girls.photo.editor.Splash_Exit.Splesh.MainActivity;

import network.JsonRequester;

public class SplashJsonCallback implements JsonRequester.ResponseListener {
    public final SplashRequestTask outer;

    public SplashJsonCallback(SplashRequestTask outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(int code, String body) {
        // The flag is set before the body is stored and checked.
        MainActivity.setSkipFetch(outer.activity, true);

        System.out.println("Response-" + body);
        System.out.println("Code-" + code);

        // The body is cached under "splash1_json" and the time saved before reloadSplash, so
        // that check sees this response.
        MainActivity.getPreferenceStore(outer.activity).putString("splash1_json", body);

        outer.activity.saveSplashTime();
        MainActivity.reloadSplash(outer.activity);
    }

    @Override
    public void onError(int code, String body) {
    }
}
