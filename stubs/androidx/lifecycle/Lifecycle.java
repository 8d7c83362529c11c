package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Lifecycle and its registry: a(o) is addObserver, f(o) removeObserver; moveTo tells each change. */
public class Lifecycle {
    public static final int DESTROYED = 0, CREATED = 1, STARTED = 2;

    public interface Observer {
        void onStateChanged(int state);
    }

    public int state = CREATED;
    private final List<Observer> observers = new ArrayList<>();

    public void a(Observer observer) {
        observers.add(observer);
    }

    public void f(Observer observer) {
        observers.remove(observer);
    }

    public void moveTo(int state) {
        this.state = state;
        for (Observer observer : new ArrayList<>(observers)) observer.onStateChanged(state);
        if (state == DESTROYED) observers.clear();
    }
}
