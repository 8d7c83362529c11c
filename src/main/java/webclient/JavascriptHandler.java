/*
 * Receives the bridge's calls, which arrive off the UI thread, and posts their work to the web
 * view's thread. Storing an access token also clears the logged-in flag. A push token is sent to
 * the server through the API client, and the reply comes back here as a Retrofit callback that
 * reports failures through the fragment.
 */
package webclient;

import android.webkit.WebView;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/** Does on the UI thread what the page asks through window.Mobile. */
public final class JavascriptHandler implements Callback<ResponseBody> {
    private final WebViewFragment fragment;
    private final WebView webView;

    public JavascriptHandler(WebViewFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    public void setAccessToken(String token) {
        // Both values are written in one apply through the fragment's shared editor.
        webView.post(() -> fragment.sharedPrefEditor.putString(fragment.accessTokenKey, token).putBoolean(fragment.loggedInKey, false).apply());
    }

    public void sendToken(String authorization, String projectId) {
        // The push token is read when the posted task runs, not when the page calls.
        webView.post(() -> fragment.apiClient.sendToken(authorization, FirebaseMessaging.getToken(), projectId).enqueue(this));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx reply becomes an HttpException, whose message reads, for example, "HTTP 401
        // Client Error".
        if (!response.isSuccessful()) fragment.showError(new HttpException(response));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.showError(new Exception(t.getMessage(), t));
    }
}
