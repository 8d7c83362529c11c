package androidx.navigation;

import android.app.Fragment;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

/** Stand-in for findNavController(fragment); navigate() is the graph's one action, to the web view. */
public final class NavController {
    private final Fragment fragment;

    private NavController(Fragment fragment) {
        this.fragment = fragment;
    }

    public static NavController findNavController(Fragment fragment) {
        return new NavController(fragment);
    }

    /**
     * Unlike Navigation's navigate, takes no destination and always shows WebViewFragment.
     */
    public void navigate() {
        fragment.getFragmentManager().beginTransaction().replace(fragment.getId(), new WebViewFragment()).commit();
    }
}
