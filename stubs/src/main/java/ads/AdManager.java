// Stand-in for the ad SDK's interstitial ad: nothing is loaded or shown, isLoaded() is always false
// and the listener never fires.
package ads;

import android.content.Context;
import android.os.Bundle;

import adevents.ActionCallback;

public class AdManager {
    public final Delegate delegate = new Delegate();
    private String adUnitId;
    private ActionCallback adListener;

    public AdManager(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(ActionCallback adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public static class Delegate {
        public void loadAd(Bundle params) {
        }

        public void show() {
        }
    }
}
