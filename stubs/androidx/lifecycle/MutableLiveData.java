package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MutableLiveData. */
public class MutableLiveData {
    private final List<Runnable> deliveries = new ArrayList<>();
    private Object value;
    private int version;

    public void observe(LifecycleOwner owner, Observer observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        int[] seen = {0};
        Runnable deliver = () -> {
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED) && seen[0] < version) {
                seen[0] = version;
                observer.onChanged(value);
            }
        };
        deliveries.add(deliver);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) deliveries.remove(deliver);
            else deliver.run();
        });
        deliver.run();
    }

    /**
     * Unlike LiveData, whose setValue throws off the main thread, this stub checks no thread.
     */
    public void setValue(Object value) {
        this.value = value;
        version++;
        for (Runnable deliver : new ArrayList<>(deliveries)) deliver.run();
    }
}
