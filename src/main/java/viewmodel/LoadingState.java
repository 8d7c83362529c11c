/*
 * Singleton marker for a lookup in progress; it makes FragmentAction show the progress dialog.
 */
package viewmodel;

public final class LoadingState {
    public static final LoadingState INSTANCE = new LoadingState();
}
