package app.function;

/** A function from one value to another. */
public interface Function<Input, Output> {
  /**
   * Called once per element by CollectionUtils.map and filter.
   */
  Output apply(Input input);
}
