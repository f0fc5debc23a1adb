/*
 * Static, stateless wrappers over android.util.Log: plain messages go out at debug level and
 * callback errors at error level, each under the caller's tag.
 */
package app.logging;

import android.util.Log;

import app.callback.ErrorMessage;
import app.callback.ErrorResponse;

/** Writes the callbacks' messages and errors to the Android log. */
public class Logger {

  public static void logMessage(String tag, String message) {
    Log.d(tag, message);
  }

  /**
   * An ErrorMessage is logged by its message; any other response by its string form.
   */
  public static void logError(String tag, ErrorResponse errorResponse) {
    // A null errorResponse fails the instanceof test and is logged as the text "null".
    // String.valueOf on the next line likewise turns a null message field into "null", so Log.e
    // always receives a non-null string.
    String message = errorResponse instanceof ErrorMessage
        ? ((ErrorMessage) errorResponse).message : String.valueOf(errorResponse);
    Log.e(tag, String.valueOf(message));
  }
}
