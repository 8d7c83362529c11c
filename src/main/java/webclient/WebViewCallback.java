/*
 * Lets the back key step back in the page history. It returns false when there is no history, so
 * MainActivity falls back to the default.
 */
package webclient;

import android.webkit.WebView;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

public final class WebViewCallback {
    private final WebViewFragment fragment;

    public WebViewCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public boolean handleOnBackPressed() {
        WebView webView = fragment.binding.webView;
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }
}
