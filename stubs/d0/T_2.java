package d0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.s_2;

/** Stand-in for a fragment's view lifecycle owner; BaseFragment moves it with the view. */
public final class T_2 extends Lifecycle implements s_2 {
    @Override
    public Lifecycle i() {
        return this;
    }
}
