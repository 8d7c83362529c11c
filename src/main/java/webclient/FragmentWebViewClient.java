/*
 * Keeps the last failing main-frame URL in a shared reference. An error shows the error view and
 * the message. A later finish for a different URL hides the error view again.
 */
package webclient;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

import kotlin.jvm.internal.Ref;

/** Hides the loading screen; shows the error view while the main page fails. */
public final class FragmentWebViewClient extends WebViewClient {
    private final Ref.ObjectRef<String> failedUrl;
    private final WebViewFragment fragment;

    public FragmentWebViewClient(Ref.ObjectRef<String> failedUrl, WebViewFragment fragment) {
        this.failedUrl = failedUrl;
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Every finished page hides the loading screen, whatever its result.
        fragment.hideProgressbar();
        // A finish for the same URL that failed keeps the error view. For example, after SITE
        // fails, finishing SITE keeps the error view and finishing SITE plus "other" hides it.
        if (failedUrl.element != null && !failedUrl.element.equals(url)) {
            failedUrl.element = null;
            fragment.binding.errorView.setVisibility(View.GONE);
        }
    }

    /** Called for the main frame only. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failedUrl.element = failingUrl;
        fragment.binding.errorView.setVisibility(View.VISIBLE);
        fragment.showError(new Exception(description));
    }
}
