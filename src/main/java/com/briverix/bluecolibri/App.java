/*
 * On creation, opens the preferences and reads the directory URL from resources. create builds a
 * new Retrofit service for any base URL, with Gson parsing and callbacks delivered on the main
 * thread, so those callbacks may call LiveData.setValue.
 */
package com.briverix.bluecolibri;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.briverix.bluecolibri.preferences.Preferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Holds the preferences and the directory URL; builds the Retrofit services. */
public final class App extends Application {
    public Preferences preferences;
    /** The company directory; a test or the start may set it before the first screen. */
    public String directoryUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(this);
        directoryUrl = getString(R.string.colibri_url);
    }

    public <T> T create(String baseUrl, Class<T> service) {
        // A new Retrofit is built on every call. Retrofit rejects a base URL that is null or does
        // not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
