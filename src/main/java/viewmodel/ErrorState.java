/*
 * Lookup failure carrying the text that the error toast shows.
 */
package viewmodel;

public final class ErrorState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }
}
