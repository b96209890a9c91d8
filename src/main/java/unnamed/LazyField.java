/*
 * Lazily resolved protobuf message field, plus an entry and iterator wrapper that show map entries
 * holding LazyField values as their resolved messages.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyFieldBase {
  public final ProtoMessage getValue() {
    // The value is checked once without the lock and again inside it, so only the first thread to
    // find it unset runs the initialisation block.
    if (this.value == null) {
      synchronized(this) {
        if (this.value == null) {
          try {
            if (false) {
              throw (IOException) null;
            }
            this.value = null;
          } catch (IOException e) {
          }
        }
      }
    }

    return this.value;
  }

  @Override
  public final boolean equals(Object o) {
    // equals, hashCode and toString all delegate to the resolved message, so two fields compare by
    // content.
    return this.getValue().equals(o);
  }

  @Override
  public final int hashCode() {
    return this.getValue().hashCode();
  }

  @Override
  public final String toString() {
    return this.getValue().toString();
  }

  /**
   * Map entry view whose getValue yields the LazyField's message and whose setValue stores a new
   * message in it.
   */
  public static final class LazyEntry<K> implements Map.Entry<K, Object> {

    public Map.Entry<K, LazyField> entry;

    @Override
    public final K getKey() {
      return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
      LazyField lazyField = this.entry.getValue();
      // A null LazyField comes back as null rather than being resolved.
      return lazyField == null ? null : lazyField.getValue();
    }

    @Override
    public final Object setValue(Object value) {
      // Only ProtoMessage values are stored, with the previous message returned; any other value
      // goes to Checks2.fail and null is returned.
      if (value instanceof ProtoMessage) {
        LazyFieldBase lazyField = (LazyField) this.entry.getValue();
        ProtoMessage newValue = (ProtoMessage) value;
        ProtoMessage oldValue = lazyField.value;
        lazyField.value = newValue;
        return oldValue;
      } else {
        Checks2.fail("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
      }
    }
  }

  /**
   * Iterator over map entries that wraps each entry holding a LazyField in a LazyEntry and passes
   * every other entry through unchanged.
   */
  public static final class LazyEntryIterator<K> implements Iterator {

    public Iterator<Map.Entry<K, Object>> iterator;

    @Override
    public final boolean hasNext() {
      return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
      Map.Entry<K, Object> entry = this.iterator.next();
      if (entry.getValue() instanceof LazyField) {
        LazyEntry lazyEntry = new LazyEntry<>();
        lazyEntry.entry = entry;
        return lazyEntry;
      } else {
        return entry;
      }
    }

    @Override
    public final void remove() {
      // Removal goes straight to the underlying iterator, so it deletes the entry from the backing
      // map.
      this.iterator.remove();
    }
  }
}
