/*
 * Empty marker type accepted by Callback.onError; ErrorMessage implements it with a text message.
 */
package app.callback;

public interface ErrorResponse {
}
