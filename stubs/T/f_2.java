package T;

/** Stand-in for ViewDataBinding's weak listener. */
public final class f_2 {
}
