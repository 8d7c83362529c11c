/*
 * Shows the stored base URL in a WebView and links the page to the app. onViewCreated finds the
 * required child views, builds the binding, reads the saved access token and logged-in flag from
 * the activity's preferences, configures the WebView, attaches its clients, JavaScript bridge and
 * listeners, then loads the page. A token not yet applied is set as a cookie, the flag is saved
 * and the page reloads. File picking runs from a granted 2001 permission request through
 * openFileChooser to the 1001 result that answers filePathCallback. hideProgressbar and
 * onCreateContextMenu read binding, so they rely on onViewCreated having run.
 */
package com.briverix.bluecolibri.ui.webview;

import base.BaseFragment;
import base.SharedLiveData;

import webclient.FragmentChromeClient;
import webclient.FragmentDownloadListener;
import webclient.FragmentWebViewClient;
import webclient.ImageMenuClickListener;
import webclient.JavascriptBridge;
import webclient.JavascriptHandler;
import webclient.WebViewCallback;
import webclient.WebViewUpdateAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import com.briverix.bluecolibri.R;
import com.briverix.bluecolibri.network.ApiClient;
import com.briverix.bluecolibri.preferences.Preferences;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import viewbinding.WebViewFragmentBinding;

import viewmodel.FunctionObserver;

public final class WebViewFragment extends BaseFragment {

    /**
     * Set in onViewCreated; getFirebaseAnalytics throws until then.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Not assigned in this class; it must be set before onViewCreated, which reads the base URL
     * through getPreferences.
     */
    public Preferences preferences;
    public ApiClient apiClient;
    public SharedPreferences sharedPref;
    public SharedPreferences.Editor sharedPrefEditor;
    /**
     * Keys in the activity preferences; renaming either loses values already saved under the old
     * name.
     */
    public final String accessTokenKey;
    public final String loggedInKey;
    /**
     * Replaced in onViewCreated by the stored token, or by an empty string when none is stored.
     */
    public String accessToken;
    /**
     * Read from preferences in onViewCreated; the cookie step writes true to preferences but
     * leaves this field as it was.
     */
    public boolean loggedIn;
    public long lastLoadTime;
    /**
     * Answered and cleared in onActivityResult() when the 1001 result comes back.
     */
    public ValueCallback filePathCallback;
    public final WebViewCallback webViewCallback;
    public View rootView;
    public WebViewFragmentBinding binding;

    public int pendingCount;
    public boolean isRefreshing;

    /**
     * Returns the field, or throws Kotlin's uninitialized-property exception while onViewCreated
     * hasn't set it; the throw null after it is never reached.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        if (analytics != null) return analytics;
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }

    /**
     * Same pattern as getFirebaseAnalytics, applied to preferences.
     */
    public final Preferences getPreferences() {
        Preferences prefs = this.preferences;
        if (prefs != null) return prefs;
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    public WebViewFragment() {
        this.accessTokenKey = "AccesToken";
        this.loggedInKey = "LoggedIn";
        // An empty token makes onViewCreated skip the cookie step.
        this.accessToken = "";
        // Built once per fragment instance and handed this fragment.
        this.webViewCallback = new WebViewCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Only inflates; the binding is built later in onViewCreated from this view.
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // A granted 2001 request opens the file chooser.
        if (requestCode == 2001 && grantResults.length != 0) {
            // Only the first grant result counts; the length test above skips the empty array that
            // a cancelled request yields.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser();
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        int missingId;
        Intrinsics.checkNotNullParameter(rootView, "view");
        ImageButton webview_close_btn = ViewBindings.findChildViewById(rootView, R.id.webview_close_btn);
        if (webview_close_btn != null) {
            FrameLayout webview_error_view = ViewBindings.findChildViewById(rootView, R.id.webview_error_view);
            if (webview_error_view != null) {
                FrameLayout webview_loading_screen = ViewBindings.findChildViewById(rootView, R.id.webview_loading_screen);
                if (webview_loading_screen != null) {
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.webview_loading_spinner);
                    if (progressBar != null) {
                        LinearLayout webview_full_screen = ViewBindings.findChildViewById(rootView, R.id.webview_full_screen);
                        if (webview_full_screen != null) {
                            WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
                            if (webview != null) {
                                // The close button and spinner must exist, but the binding keeps
                                // only the error view, loading screen, full-screen layout and
                                // WebView.
                                this.binding = new WebViewFragmentBinding(webview_error_view, webview_loading_screen, webview_full_screen, webview);
                                // The view starts with the full-screen layout shown and the error
                                // view hidden.
                                webview_full_screen.setVisibility(View.VISIBLE);
                                WebViewFragmentBinding localBinding = this.binding;
                                if (localBinding != null) {
                                    localBinding.errorView.setVisibility(View.GONE);
                                    // This file belongs to the host
                                    // activity, so other fragments of that activity share it.
                                    SharedPreferences activityPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                                    Intrinsics.checkNotNullExpressionValue(activityPreferences, "getPreferences(...)");
                                    this.sharedPref = activityPreferences;
                                    // One editor is kept and reused; its writes persist only when
                                    // commit is called, as in the cookie step.
                                    SharedPreferences.Editor preferencesEditor = activityPreferences.edit();
                                    Intrinsics.checkNotNullExpressionValue(preferencesEditor, "edit(...)");
                                    this.sharedPrefEditor = preferencesEditor;
                                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getContext());
                                    Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(...)");
                                    this.firebaseAnalytics = analytics;
                                    SharedPreferences sharedPreferences = this.sharedPref;
                                    if (sharedPreferences == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                                        throw null;
                                    }
                                    // Defaults to empty when nothing is stored, which skips the
                                    // cookie step below.
                                    this.accessToken = sharedPreferences.getString(this.accessTokenKey, "");
                                    SharedPreferences sharedPreferences3 = this.sharedPref;
                                    if (sharedPreferences3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                                        throw null;
                                    }
                                    // Defaults to false, so a stored token without a flag counts
                                    // as not yet applied.
                                    this.loggedIn = sharedPreferences3.getBoolean(this.loggedInKey, false);
                                    FragmentChromeClient chromeClient = new FragmentChromeClient(this);
                                    WebViewFragmentBinding localBinding2 = this.binding;
                                    if (localBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    localBinding2.webView.setWebChromeClient(chromeClient);
                                    WebViewFragmentBinding localBinding3 = this.binding;
                                    if (localBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    WebView webView = localBinding3.webView;
                                    Intrinsics.checkNotNullExpressionValue(webView, "webView");
                                    WebSettings settings = webView.getSettings();
                                    // JavaScript, DOM storage and script-opened windows are
                                    // enabled for the page and for the bridge added below.
                                    settings.setJavaScriptEnabled(true);
                                    settings.setDomStorageEnabled(true);
                                    settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                    settings.setMediaPlaybackRequiresUserGesture(true);
                                    // LOAD_NO_CACHE makes every load go to the network instead of
                                    // the HTTP cache.
                                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    // File and content URLs may load, but pages from file URLs
                                    // can't read other files or other origins.
                                    settings.setAllowFileAccess(true);
                                    settings.setAllowContentAccess(true);
                                    settings.setAllowFileAccessFromFileURLs(false);
                                    settings.setAllowUniversalAccessFromFileURLs(false);
                                    settings.setDatabaseEnabled(true);
                                    settings.setLoadsImagesAutomatically(true);
                                    settings.setMediaPlaybackRequiresUserGesture(true);
                                    settings.setDefaultTextEncodingName("utf-8");
                                    settings.setPluginState(WebSettings.PluginState.ON);
                                    // This static call applies to every WebView in the process.
                                    WebView.setWebContentsDebuggingEnabled(false);
                                    // Zoom controls and the wide viewport let a wide page show
                                    // zoomed out and be zoomed in by the user.
                                    settings.setSupportZoom(true);
                                    settings.setBuiltInZoomControls(true);
                                    settings.setLoadWithOverviewMode(true);
                                    settings.setUseWideViewPort(true);
                                    // A Kotlin mutable holder, starting with a null element, given
                                    // to the web view client.
                                    Ref.ObjectRef ref = new Ref.ObjectRef();
                                    webView.setWebViewClient(new FragmentWebViewClient(ref, this));
                                    JavascriptHandler bridgeHandler = new JavascriptHandler(this, webView);
                                    // Page scripts reach the bridge as the global object Mobile,
                                    // and their calls go on to a handler holding this fragment and
                                    // this WebView.
                                    webView.addJavascriptInterface(new JavascriptBridge(bridgeHandler), "Mobile");
                                    MutableLiveData sharedLiveData = SharedLiveData.lazyLiveData.getValue();
                                    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                                    WebViewUpdateAction updateAction = new WebViewUpdateAction(webView);
                                    // Updates stop when the view is destroyed; each shared value
                                    // is passed to WebViewUpdateAction for this WebView.
                                    sharedLiveData.observe(lifecycleOwner, new FunctionObserver(updateAction));
                                    // With no stored base URL nothing is loaded and the WebView
                                    // stays empty.
                                    String baseUrl = getPreferences().getBaseUrl();
                                    if (baseUrl != null) {
                                        webView.loadUrl(baseUrl);
                                    }
                                    webView.setDownloadListener(new FragmentDownloadListener(this));
                                    // Long presses on the WebView then reach onCreateContextMenu
                                    // below.
                                    webView.setOnCreateContextMenuListener(this);
                                    // Runs once per saved token: after the flag is committed as
                                    // true, later views read loggedIn as true and skip this block.
                                    if (accessToken.length() > 0 && !loggedIn) {
                                        try {
                                            // If any call in this block throws, the error is
                                            // logged under the tag error and the rest is skipped,
                                            // so the flag is saved only after the cookie call
                                            // succeeds.
                                            CookieManager.getInstance().setCookie(getPreferences().getBaseUrl(), "accessToken=" + accessToken);
                                            SharedPreferences.Editor editor = this.sharedPrefEditor;
                                            if (editor == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("editor");
                                                throw null;
                                            }
                                            editor.putBoolean(this.loggedInKey, true);
                                            SharedPreferences.Editor editor2 = this.sharedPrefEditor;
                                            if (editor2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("editor");
                                                throw null;
                                            }
                                            // commit writes synchronously, so the flag is stored
                                            // before the page reloads; its boolean result is not
                                            // checked.
                                            editor2.commit();
                                            // Reloads so the page is requested again with the new
                                            // cookie.
                                            webView.reload();
                                        } catch (Exception e) {
                                            Log.e("error", e.toString());
                                        }
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            missingId = R.id.webview;
                        } else {
                            missingId = R.id.webview_full_screen;
                        }
                    } else {
                        missingId = R.id.webview_loading_spinner;
                    }
                } else {
                    missingId = R.id.webview_loading_screen;
                }
            } else {
                missingId = R.id.webview_error_view;
            }
        } else {
            missingId = R.id.webview_close_btn;
        }
        // Reached only after a failed lookup; the message ends with the full resource name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Reports an error three ways: a log line under bc_error, a non-fatal Crashlytics record and a
     * short toast, each using the localized message when present and the web_view_error_message
     * string otherwise.
     */
    public final void showError(Exception exception) {
        String message = exception.getLocalizedMessage();
        if (message == null) {
            message = getString(R.string.web_view_error_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        Log.e("bc_error", message);
        FirebaseCrashlytics.getInstance().recordException(exception);
        Activity activity = getActivity();
        String toastText = exception.getLocalizedMessage();
        if (toastText == null) {
            toastText = getString(R.string.web_view_error_message);
            Intrinsics.checkNotNullExpressionValue(toastText, "getString(...)");
        }
        Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the loading overlay and restores touch input; a binding not yet set throws inside the
     * try, so it is only logged as well.
     */
    public final void hideProgressbar() {
        try {
            WebViewFragmentBinding localBinding = this.binding;
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            localBinding.loadingScreen.setVisibility(View.GONE);
            // This gives touch input back to the window. Any
            // exception here is logged and dropped.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception unused) {
            Log.e("bc_error", "hideProgressbar");
        }
    }

    public final void openFileChooser() {
        // Any MIME type with CATEGORY_OPENABLE asks for any file that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 1001 must match the request code checked in onActivityResult().
        startActivityForResult(Intent.createChooser(intent, getString(R.string.web_content_file_picker_text)), 1001);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(v, "v");
        super.onCreateContextMenu(menu, v, menuInfo);
        WebViewFragmentBinding localBinding = this.binding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Describes what was last pressed in the WebView.
        WebView.HitTestResult hitTestResult = localBinding.webView.getHitTestResult();
        Intrinsics.checkNotNullExpressionValue(hitTestResult, "getHitTestResult(...)");
        // Both plain images and images inside links get the
        // save item.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Group 0, item id 1, order 0; the click listener gets the hit test result and this
            // fragment.
            menu.add(0, 1, 0, getString(R.string.web_content_menu_context_save_image)).setOnMenuItemClickListener(new ImageMenuClickListener(hitTestResult, this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001 is the request code used by openFileChooser().
        if (requestCode != 1001) {
            return;
        }
        ValueCallback valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            // parseResult turns the result code and intent into the chosen URIs, or null when the
            // pick was not completed, and the page receives that answer.
            valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }
        // Cleared even when no callback was waiting, so a later result can't answer the same
        // request twice.
        this.filePathCallback = null;
    }
}
