/*
 * Hands a download from the page to the system DownloadManager. The page's cookies and user agent
 * go along, so the server sees the same session. The file is saved in the public Downloads folder,
 * under a name guessed from the URL, disposition and MIME type.
 */
package webclient;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

public final class FragmentDownloadListener implements DownloadListener {
    private final WebViewFragment fragment;

    public FragmentDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // For example, the disposition attachment; filename=a.pdf yields the name a.pdf.
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Cookies come from WebView's cookie store for this exact URL.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
            request.addRequestHeader("User-Agent", userAgent);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) fragment.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            // Any failure, such as a URL scheme that DownloadManager.Request does not accept, is
            // shown through the fragment instead of reaching WebView.
            fragment.showError(e);
        }
    }
}
