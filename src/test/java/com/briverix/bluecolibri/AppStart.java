/*
 * Runs the whole app once under Robolectric against a local directory server. It then prints the
 * screen shown, the stored base URL and the URL the web view last loaded.
 */
package com.briverix.bluecolibri;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DirectoryServer;

/** The start (mvn -q test -Dtest=AppStart): the app against the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpServer server = DirectoryServer.start();
        App app = (App) RuntimeEnvironment.getApplication();
        // The port is set before the activity is built, because the view model reads directoryUrl
        // when it is created.
        app.directoryUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper so the lookup
        // callback can store the URL.
        for (int i = 0; i < 250 && app.preferences.getBaseUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs the navigation and page load that follow the stored URL.
        shadowOf(Looper.getMainLooper()).idle();
        Object shown = activity.getFragmentManager().findFragmentById(android.R.id.content);
        // The cast assumes the web view screen is shown; if another screen is shown, it throws.
        System.out.println("screen: " + shown.getClass().getSimpleName() + "\nstored base URL: " + app.preferences.getBaseUrl()
                + "\nweb view loaded: " + shadowOf(((WebViewFragment) shown).binding.webView).getLastLoadedUrl());
        server.stop(0);
    }
}
