package androidx.databinding;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for ViewDataBinding: requestRebind() binds now, or on start while the owner is not started. */
public abstract class ViewDataBinding {
    public LifecycleOwner lifecycleOwner;
    public OnStartListener onStartListener;
    public final View root;
    boolean pendingRebind;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    protected abstract void executeBindings();

    /**
     * Runs executeBindings at once on the calling thread; the library only schedules the rebind
     * for the next frame.
     */
    public void requestRebind() {
        pendingRebind = lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!pendingRebind) executeBindings();
    }

    public static final class OnStartListener implements LifecycleEventObserver {
        private final ViewDataBinding binding;

        public OnStartListener(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START && binding.pendingRebind) binding.requestRebind();
        }
    }
}
