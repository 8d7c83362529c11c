package q4;

import android.app.Fragment;

import com.briverix.bluecolibri.ui.webview.WebViewFragment;

/** Stand-in for findNavController(fragment); h() is the graph's one action, to the web view. */
public final class l_2 {
    private final Fragment fragment;

    private l_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static l_2 s(Fragment fragment) {
        return new l_2(fragment);
    }

    public void h() {
        fragment.getFragmentManager().beginTransaction().replace(fragment.getId(), new WebViewFragment()).commit();
    }
}
