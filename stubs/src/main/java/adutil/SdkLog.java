// Stand-in for the ad SDK's logger: errors go to the Android log.
package adutil;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
