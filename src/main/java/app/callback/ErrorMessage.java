/*
 * Carries a plain text message as the ErrorResponse passed to onError.
 */
package app.callback;

public class ErrorMessage implements ErrorResponse {
    public final String message;
    public ErrorMessage(String message) {
        this.message = message;
    }
}
