package androidx.viewbinding;

import android.view.View;

/** Stand-in for ViewBindings. */
public final class ViewBindings {
    /**
     * Can also match rootView itself, unlike ViewBindings, which searches only its children.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
