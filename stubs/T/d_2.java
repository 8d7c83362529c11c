package T;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for ViewDataBinding's on-start listener: runs the binding's pending bindings on start. */
public final class d_2 implements LifecycleEventObserver {
    private final e binding;

    public d_2(e binding) {
        this.binding = binding;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && binding.pending) binding.w();
    }
}
