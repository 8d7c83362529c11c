/*
 * Singleton marker posted once the endpoint is stored; it leads FragmentAction to navigate.
 */
package viewmodel;

public final class SuccessState {
    public static final SuccessState INSTANCE = new SuccessState();
}
