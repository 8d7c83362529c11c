package T;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for ViewDataBinding: k lifecycle owner, l on-start listener, f root; w() requestRebind. */
public abstract class e {
    public LifecycleOwner k;
    public d_2 l;
    public final View f;
    boolean pending;

    protected e(View root) {
        f = root;
    }

    protected abstract void executeBindings();

    public void w() {
        pending = k != null && !k.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!pending) executeBindings();
    }
}
