/*
 * Wraps another Callback and forwards each result or error to it only while cancelled is false and
 * the delegate is non-null; otherwise the outcome is only logged.
 */
package app.callback;

import app.logging.Logger;

/*
 * A callback decorator, preventing callback calls
 * if it was cancelled or is null */
public class SafeCallback<T> extends Callback<T> {
  public final Callback<T> delegate;
  /**
   * Public and unsynchronised; setting it true stops later deliveries but not a call that has
   * already passed the check.
   */
  public boolean cancelled;

  public SafeCallback(Callback<T> delegate) {
    this.delegate = delegate;
    cancelled = false;
  }

  @Override
  public void onSuccess(T result) {
    if (!cancelled && delegate != null) {
      delegate.onSuccess(result);
    } else {
      Logger.logMessage("SafeZendeskCallback", "Operation was a success but callback is null or was cancelled");
    }
  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    if (!cancelled && delegate != null) {
      delegate.onError(errorResponse);
    } else {
      Logger.logError("SafeZendeskCallback", errorResponse);
    }
  }
}
