/*
 * Holds the web view fragment's error overlay, loading screen and WebView, so the fragment and its
 * clients can reach them directly.
 */
package viewbinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class WebViewFragmentBinding {
    public final FrameLayout errorView;
    public final FrameLayout loadingScreen;
    public final WebView webView;

    public WebViewFragmentBinding(FrameLayout errorView, FrameLayout loadingScreen, View fullScreen, WebView webView) {
        this.errorView = errorView;
        this.loadingScreen = loadingScreen;
        this.webView = webView;
    }
}
