package com.google.firebase.crashlytics;

import android.util.Log;

/** Plain stand-in for Crashlytics: recordException only logs. */
public final class FirebaseCrashlytics {
    /**
     * A new instance each call, unlike Crashlytics's single shared one.
     */
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    public void recordException(Throwable e) {
        Log.w("crashlytics", e);
    }
}
