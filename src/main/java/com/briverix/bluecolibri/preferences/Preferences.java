/*
 * Keeps the base URL in a private SharedPreferences file.
 */
package com.briverix.bluecolibri.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        // Null until a lookup has stored a URL.
        return preferences.getString("base_url", null);
    }

    public void setBaseUrl(String baseUrl) {
        // apply writes to disk in the background; the new value can be read back at once.
        preferences.edit().putString("base_url", baseUrl).apply();
    }
}
