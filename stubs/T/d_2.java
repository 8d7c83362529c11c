package T;

import androidx.lifecycle.Lifecycle;

/** Stand-in for ViewDataBinding's on-start listener: runs the binding's pending bindings on start. */
public final class d_2 implements Lifecycle.Observer {
    private final e binding;

    public d_2(e binding) {
        this.binding = binding;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == Lifecycle.STARTED && binding.pending) binding.w();
    }
}
