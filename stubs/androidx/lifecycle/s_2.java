package androidx.lifecycle;

/** Stand-in for LifecycleOwner; i() is getLifecycle(). */
public interface s_2 {
    Lifecycle i();
}
