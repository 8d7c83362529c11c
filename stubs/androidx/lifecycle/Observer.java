package androidx.lifecycle;

/** Stand-in for LiveData's Observer. */
public interface Observer<T> {
    void onChanged(T value);
}
