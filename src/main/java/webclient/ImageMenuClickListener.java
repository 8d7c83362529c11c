/*
 * Saves the image under the long-pressed spot by passing its URL from the hit-test result, with
 * the web view's user agent, to a new download listener.
 */
package webclient;

import android.view.MenuItem;
import android.webkit.WebView;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

public final class ImageMenuClickListener implements MenuItem.OnMenuItemClickListener {
    private final WebView.HitTestResult hitTestResult;
    private final WebViewFragment fragment;

    public ImageMenuClickListener(WebView.HitTestResult hitTestResult, WebViewFragment fragment) {
        this.hitTestResult = hitTestResult;
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String userAgent = fragment.binding.webView.getSettings().getUserAgentString();
        // With a null disposition and type, the file name is guessed from the URL alone, for
        // example logo.png.
        new FragmentDownloadListener(fragment).onDownloadStart(hitTestResult.getExtra(), userAgent, null, null, 0);
        return true;
    }
}
