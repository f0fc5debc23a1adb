/*
 * Null-tolerant collection helpers: a null input counts as empty, and map, filter and copyList
 * then return a new empty ArrayList instead of failing.
 */
package app.collections;

import app.function.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionUtils {
  public static <T> boolean isNullOrEmpty(Collection<T> col) {
    return col == null || col.isEmpty();
  }


  public static <T> boolean isNotEmpty(Collection<T> col) {
    return !isNullOrEmpty(col);
  }

  public static <T, R> List<R> map(Collection<T> collection, Function<T, R> function) {
    if (collection == null) {
      return new ArrayList<>(0);
    }
    List<R> list = new ArrayList<>(collection.size());
    for (T item : collection) {
      list.add(function.apply(item));
    }
    return list;
  }

  public static <T> List<T> copyList(List<T> list) {
    if (list == null) {
      return new ArrayList<>();
    } else {
      // The source is first snapshotted into a CopyOnWriteArrayList, and that snapshot is then
      // copied element by element into a plain ArrayList.
      CopyOnWriteArrayList<T> listCopy = new CopyOnWriteArrayList<>(list);
      List<T> result = new ArrayList<>(listCopy.size());
      for (T item : listCopy) {
        result.add(item);
      }

      return result;
    }
  }

  /**
   * A list with elements is returned as the same instance; a null or empty one yields a new empty
   * ArrayList, so callers never get null.
   */
  public static <T> List<T> emptyIfEmpty(List<T> list) {
    return isNullOrEmpty(list) ? new ArrayList<T>() : list;
  }

  public static <T> List<T> filter(Collection<T> elements, Function<T, Boolean> filter) {

    if (elements == null) {
      return new ArrayList<>(0);
    }

    final List<T> filteredList = new ArrayList<>(elements.size());
    for (final T nextElement : elements) {
      // Kept elements stay in iteration order; a null Boolean from the filter throws
      // NullPointerException on unboxing.
      if (filter.apply(nextElement)) {
        filteredList.add(nextElement);
      }
    }

    return filteredList;
  }
}
