package app.callback;

/** A simple result listener */
public abstract class Callback<T> {
  /**
   * SafeCallback drops both calls when cancelled or without a delegate.
   */
  public abstract void onSuccess(T result);

  public abstract void onError(ErrorResponse errorResponse);
}
