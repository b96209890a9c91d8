/*
 * Wraps an object array as an Iterable marked ReadOnlyMarker, returning a new ArrayIterator over
 * the same array on each call.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterable implements Iterable<Object>, ReadOnlyMarker {
  public final Object[] elements;

  public ArrayIterable(Object[] elements) {
    this.elements = elements;
  }

  @Override
  public final Iterator<Object> iterator() {
    Object[] array = this.elements;
    // getClass() makes a null array throw NullPointerException here rather than inside the
    // iterator.
    array.getClass();
    return new ArrayIterator<>(array);
  }
}
