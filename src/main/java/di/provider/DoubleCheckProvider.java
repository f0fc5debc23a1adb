package di.provider;

import java.util.Objects;

/**
 * Calls its delegate once, under a lock, and caches the result.
 */
public final class DoubleCheckProvider<T> implements javax.inject.Provider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile javax.inject.Provider<T> delegate;
  public volatile Object value = UNINITIALIZED;

  public DoubleCheckProvider(javax.inject.Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate
  @Override
  public T get() {
    // The value is read outside the lock, so calls after initialization do not lock. Because the
    // field is volatile, they see the stored result.
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, since another thread may have stored the value while this one
        // waited.
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The lock is reentrant, so the delegate can call get() again on this thread and set a
          // value. Both results must be the same instance.
          checkRecursion(value, result);
          value = result;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  @SuppressWarnings("unchecked")
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> of(P delegate) {
    Objects.requireNonNull(delegate);
    // An existing DoubleCheckProvider is returned as-is instead of being wrapped again.
    return (javax.inject.Provider<T>)
        (delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<T>(delegate));
  }

  // A value set while the delegate was running must match the delegate's result
  public static Object checkRecursion(Object currentValue, Object newValue) {
    if (currentValue != UNINITIALIZED && currentValue != newValue) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
          + currentValue + " & " + newValue + ". This is likely due to a circular dependency.");
    }
    return newValue;
  }
}
