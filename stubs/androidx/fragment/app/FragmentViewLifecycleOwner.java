package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a fragment's view lifecycle owner and its registry; BaseFragment moves it with the view. */
public final class FragmentViewLifecycleOwner extends Lifecycle implements LifecycleOwner {
    private State state = State.CREATED;
    private final List<LifecycleObserver> observers = new ArrayList<>();

    @Override
    public Lifecycle getLifecycle() {
        return this;
    }

    /**
     * Only records the observer; LifecycleRegistry also replays events so a new observer catches
     * up to the current state.
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) ((LifecycleEventObserver) observer).onStateChanged(this, event);
        if (state == State.DESTROYED) observers.clear();
    }
}
