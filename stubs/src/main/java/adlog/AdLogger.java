// Stand-in for the ad SDK's logger: writes warnings and errors to the Android log.
package adlog;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void logWarning(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void logError(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
