package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MutableLiveData: d(owner, observer) is observe, e(value) setValue. */
public class z_2 {
    private final List<Runnable> deliveries = new ArrayList<>();
    private Object value;
    private int version;

    public void d(s_2 owner, Observer observer) {
        Lifecycle lifecycle = owner.i();
        int[] seen = {0};
        Runnable deliver = () -> {
            if (lifecycle.state >= Lifecycle.STARTED && seen[0] < version) {
                seen[0] = version;
                observer.onChanged(value);
            }
        };
        deliveries.add(deliver);
        lifecycle.a(state -> {
            if (state == Lifecycle.DESTROYED) deliveries.remove(deliver);
            else deliver.run();
        });
        deliver.run();
    }

    public void e(Object value) {
        this.value = value;
        version++;
        for (Runnable deliver : new ArrayList<>(deliveries)) deliver.run();
    }
}
