package com.google.firebase.analytics;

import android.content.Context;

/** Plain stand-in for Firebase Analytics. */
public final class FirebaseAnalytics {
    /**
     * Unlike Firebase, returns a new instance on every call.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
