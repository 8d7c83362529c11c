/*
 * Handles the page's file chooser request. Any earlier callback still pending is answered with
 * null, and the new callback is kept on the fragment. The chooser then opens at once if the read
 * permission is granted; otherwise the permission is requested with code 2001.
 */
package webclient;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

/** Opens the file chooser once the storage read permission is granted. */
public final class FragmentChromeClient extends WebChromeClient {
    private final WebViewFragment fragment;

    public FragmentChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Answering the earlier callback with null cancels it, so the new request can take its
        // place.
        if (fragment.filePathCallback != null) fragment.filePathCallback.onReceiveValue(null);
        fragment.filePathCallback = filePathCallback;
        // From TIRAMISU on, the media images permission applies; older releases use the external
        // storage permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (fragment.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            fragment.openFileChooser();
        } else {
            fragment.requestPermissions(new String[] {permission}, 2001);
        }
        // Returning true tells WebView that the callback will be answered later.
        return true;
    }
}
