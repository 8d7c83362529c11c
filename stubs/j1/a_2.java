package j1;

import android.view.View;

/** Stand-in for ViewBindings.findChildViewById. */
public final class a_2 {
    public static View l(View view, int id) {
        return view.findViewById(id);
    }
}
