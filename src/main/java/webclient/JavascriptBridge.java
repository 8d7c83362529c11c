/*
 * Object exposed to page script. Each @JavascriptInterface method forwards to the handler and is
 * called on a WebView background thread, not the UI thread.
 */
package webclient;

import android.webkit.JavascriptInterface;

public final class JavascriptBridge {
    private final JavascriptHandler handler;

    public JavascriptBridge(JavascriptHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void setAccessToken(String token) {
        handler.setAccessToken(token);
    }

    @JavascriptInterface
    public void sendToken(String authorization, String projectId) {
        handler.sendToken(authorization, projectId);
    }
}
