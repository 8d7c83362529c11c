/*
 * Loads each value it receives into the web view; a value that is not a String fails the cast.
 */
package webclient;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewUpdateAction implements Function1<Object, Unit> {
    private final WebView webView;

    public WebViewUpdateAction(WebView webView) {
        this.webView = webView;
    }

    @Override
    public Unit invoke(Object url) {
        webView.loadUrl((String) url);
        return Unit.INSTANCE;
    }
}
