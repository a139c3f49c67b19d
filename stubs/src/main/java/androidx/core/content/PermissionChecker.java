// Stand-in for androidx.core's PermissionChecker (not served here), only the call Dexter makes: the framework's own check.
package androidx.core.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Unlike androidx, app-op denials are not checked here.
        return context.checkSelfPermission(permission);
    }
}
