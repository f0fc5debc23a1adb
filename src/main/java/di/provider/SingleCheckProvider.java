package di.provider;

/**
 * A {@link javax.inject.Provider} decorator that caches the result
 * of the delegate the first time it is requested.
 *
 */
public final class SingleCheckProvider<T> implements javax.inject.Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile javax.inject.Provider<T> delegate;
  public volatile Object value = UNINITIALIZED;

  public SingleCheckProvider(javax.inject.Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  @Override
  public T get() {
    // There is no lock, so concurrent first callers may each run the delegate, and the last write
    // wins.
    Object result = value;
    if (result == UNINITIALIZED) {
      javax.inject.Provider<T> localDelegate = delegate;
      // A null delegate means another call has already stored the value, so read it again.
      if (localDelegate == null) {
        result = value;
      } else {
        value = result = localDelegate.get();
        // Null out the reference to the provider. We are never going to need it again, so we
        // can make it eligible for GC.
        delegate = null;
      }
    }
    return (T) result;
  }
}
