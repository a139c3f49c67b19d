// Stand-in for Google sign-in's Scope (play-services is not served): a version and the scope URI.
package com.google.android.gms.common.api;

public class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
