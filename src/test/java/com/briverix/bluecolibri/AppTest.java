/*
 * Drives the app end to end through MainActivity under Robolectric, with a MockWebServer answering
 * the directory lookup and the site's API. Each test either primes a lookup reply and directory
 * URL, or stores a base URL so the web view opens at once. It then calls the web view's clients,
 * bridge and menu directly and checks toasts, dialogs, downloads and requests through Robolectric
 * shadows.
 */
package com.briverix.bluecolibri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.*;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.briverix.bluecolibri.ui.companyselector.CompanySelectorFragment;
import com.briverix.bluecolibri.ui.webview.WebViewFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import webclient.JavascriptBridge;

/** The app through MainActivity; a URL handed in stays in the app-wide live data, so that test runs late by name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileChooserParams.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {
    /**
     * Nothing listens on port 1 of loopback, so calls there fail to connect; tests use it where no
     * real reply is needed.
     */
    private static final String SITE = "http://127.0.0.1:1/";
    /**
     * Each test instance gets its own server, started by the first url() call.
     */
    private final MockWebServer server = new MockWebServer();
    private final App app = (App) RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * setup() creates, starts and resumes the activity with the given intent before the wait
     * begins.
     */
    private void start(Intent intent, BooleanSupplier condition) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(condition);
    }

    private void await(BooleanSupplier condition) {
        // Up to 250 rounds of 20 ms (about 5 s), idling the main looper each round so Retrofit
        // callbacks can run; the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * With a base URL already stored, the activity skips the lookup and goes straight to the web
     * view screen.
     */
    private WebViewFragment webScreen(String baseUrl) {
        app.preferences.setBaseUrl(baseUrl);
        start(null, () -> shown() instanceof WebViewFragment);
        return (WebViewFragment) shown();
    }

    private WebView webView() {
        return ((WebViewFragment) shown()).binding.webView;
    }

    private JavascriptBridge bridge() {
        // Fetches the object that the web view registered under the name Mobile.
        return (JavascriptBridge) shadowOf(webView()).getJavascriptInterface("Mobile");
    }

    private String lastDownload() {
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        // Reads only the newest request recorded by the shadow DownloadManager, so earlier
        // downloads in the same test do not matter.
        return shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getDestination().getPath();
    }

    @Test
    public void firstStartStoresTheBaseUrlAndOpensTheSite() throws Exception {
        // The lookup answers with this server's /site/ URL, which then becomes the stored base
        // URL.
        String site = server.url("/site/").toString();
        server.enqueue(new MockResponse().setBody("{\"endpoint\": \"" + site + "\"}"));
        app.directoryUrl = server.url("/").toString();
        start(null, () -> shown() instanceof WebViewFragment);
        // The first recorded request must be the lookup call.
        assertEquals("/endpoints/pnhvasgyurok", server.takeRequest().getPath());
        // The progress dialog shown while loading must be dismissed once success arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The web view loads the endpoint that was just stored.
        assertEquals(site, shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void storedBaseUrlOpensTheSiteAtOnce() {
        webScreen(SITE);
        assertEquals(SITE, shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void lookupFailureShowsTheErrorAndStays() {
        server.enqueue(new MockResponse().setResponseCode(404));
        // {} parses to a null endpoint, which gives "No endpoint".
        server.enqueue(new MockResponse().setBody("{}"));
        app.directoryUrl = server.url("/").toString();
        // Three runs of the same flow: a 404, a body without an endpoint, and no server at all.
        // Each must toast and stay on the selector.
        for (String error : new String[] {"HTTP 404", "No endpoint", "Failed to connect"}) {
            // The last run points the directory at the dead port, so the call fails to connect.
            if (error.startsWith("Failed")) app.directoryUrl = SITE;
            // Each run builds a new activity. Toast text is matched by prefix, because the connect
            // error message continues with the address.
            start(null, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(error));
            assertTrue(shown() instanceof CompanySelectorFragment);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // No failure may store a base URL.
        assertNull(app.preferences.getBaseUrl());
    }

    @Test
    public void pageLoadHidesTheLoadingScreenAndShowsErrors() {
        WebViewFragment fragment = webScreen(SITE);
        WebViewClient client = webView().getWebViewClient();
        // The client is called directly, so the order is fixed here: an error on SITE, a finish of
        // SITE, then a finish of another URL.
        client.onReceivedError(webView(), -2, "host not found", SITE);
        // Finishing the failed URL hides the loading screen but keeps the error view.
        client.onPageFinished(webView(), SITE);
        assertEquals(View.GONE, fragment.binding.loadingScreen.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.errorView.getVisibility());
        assertEquals("host not found", ShadowToast.getTextOfLatestToast());
        // A different URL finishing clears the failure.
        client.onPageFinished(webView(), SITE + "other");
        assertEquals(View.GONE, fragment.binding.errorView.getVisibility());
    }

    @Test
    public void fileUploadAsksForThePermissionThenHandsTheFileToThePage() {
        WebViewFragment fragment = webScreen(SITE);
        List<Uri[]> answers = new ArrayList<>();
        // No permission is granted yet, so this asks for it instead of opening the chooser.
        webView().getWebChromeClient().onShowFileChooser(webView(), answers::add, null);
        // The permission request shows up as an activity started for result, with the fragment's
        // 2001 in the low 16 bits of its request code.
        assertEquals(2001, shadowOf(activity).getNextStartedActivityForResult().requestCode & 0xffff);
        // A grant result of 0 (PERMISSION_GRANTED) makes the fragment open the chooser.
        fragment.onRequestPermissionsResult(2001, new String[0], new int[] {0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // With the permission granted, the second request opens the chooser at once; it also
        // answers the first, still pending callback with null.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        webView().getWebChromeClient().onShowFileChooser(webView(), answers::add, null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // -1 is RESULT_OK; the shadowed parseResult turns the data URI into a one-element array.
        fragment.onActivityResult(1001, -1, new Intent().setData(Uri.EMPTY));
        // The first callback, cancelled by the second request, received null.
        assertNull(answers.get(0));
        assertEquals(Uri.EMPTY, answers.get(1)[0]);
    }

    @Test
    public void downloadGoesToTheDownloadManager() {
        webScreen(SITE);
        // The disposition attachment; filename=a.pdf decides the saved name.
        shadowOf(webView()).getDownloadListener().onDownloadStart(SITE + "get", "", "attachment; filename=a.pdf", "", 1);
        assertTrue(lastDownload().endsWith("/Download/a.pdf"));
    }

    @Test
    public void saveImageFromTheContextMenu() {
        webScreen(SITE);
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // Type 5 is WebView.HitTestResult.IMAGE_TYPE, so the long press counts as being on an
        // image.
        shadowOf(webView()).setHitTestResult(ShadowWebView.createHitTestResult(5, SITE + "logo.png"));
        // Builds the long-press menu for that hit; its first item must save the image.
        webView().createContextMenu(menu);
        assertTrue(menu.performItemAction(menu.getItem(0), 0));
        assertTrue(lastDownload().endsWith("/Download/logo.png"));
    }

    @Test
    public void urlHandedInOpensInTheWebView() {
        app.preferences.setBaseUrl(SITE);
        // The launch intent's data URL reaches the web view through the shared live data.
        start(new Intent(null, Uri.parse(SITE + "news")), () -> shown() instanceof WebViewFragment);
        assertEquals(SITE + "news", shadowOf(webView()).getLastLoadedUrl());
        // A later intent to the running activity replaces the loaded page.
        activity.onNewIntent(new Intent(null, Uri.parse(SITE + "mail")));
        assertEquals(SITE + "mail", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageHistory() {
        webScreen(SITE);
        // While there is history, the web view takes the back key; without history, the activity
        // finishes.
        shadowOf(webView()).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        shadowOf(webView()).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginTokenSetsTheCookieOnTheNextScreen() {
        webScreen(SITE);
        // The bridge posts its work, so the looper must idle before the token is stored.
        bridge().setAccessToken("t0k");
        shadowOf(getMainLooper()).idle();
        // A second web screen builds a new fragment, which must turn the stored token into a
        // cookie and reload once.
        webScreen(SITE);
        assertEquals("accessToken=t0k", CookieManager.getInstance().getCookie(SITE));
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
    }

    @Test
    public void pushTokenIsRegisteredAndA401IsShown() throws Exception {
        // The first reply answers the registration, and the 401 answers the second call.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setResponseCode(401));
        webScreen(server.url("/").toString());
        bridge().sendToken("Bearer abc", "p1");
        shadowOf(getMainLooper()).idle();
        // takeRequest blocks until the posted call reaches the server.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/v1/users/me/fcm-token", request.getPath());
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        // The form body carries the push token from FirebaseMessaging and the project id.
        assertEquals("token=" + FirebaseMessaging.getToken() + "&projectID=p1", request.getBody().readUtf8());
        bridge().sendToken("Bearer old", "p1");
        // The 401 arrives asynchronously, so the test waits for a toast.
        await(() -> ShadowToast.shownToastCount() > 0);
        // The message is built from HTTP, the status code and MockWebServer's status text for 4xx
        // codes.
        assertEquals("HTTP 401 Client Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheck() throws Exception {
        server.enqueue(new MockResponse().setBody("2.4.1"));
        WebViewFragment fragment = webScreen(server.url("/").toString());
        // execute runs the call synchronously on the test thread, against the mock server because
        // it is the stored base URL.
        assertEquals("2.4.1", fragment.apiClient.getVersion().execute().body().string());
        assertEquals("/VERSION", server.takeRequest().getPath());
    }
}
