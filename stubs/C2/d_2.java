package C2;

import android.util.Log;

/** Plain stand-in for Crashlytics: a() is getInstance, b(e) recordException, which only logs. */
public final class d_2 {
    public static d_2 a() {
        return new d_2();
    }

    public void b(Throwable e) {
        Log.w("crashlytics", e);
    }
}
