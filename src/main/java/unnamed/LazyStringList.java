/*
 * A list of strings whose elements may be stored as String, LazyValue or raw byte arrays, and are
 * converted when read. get decodes an element to a String and, when the form allows, writes that
 * String back in place. getLazyValue converts the other way and caches the byte-based value. add
 * and set accept only Strings, while addByteString and addAll can bring in the other forms. Every
 * mutation bumps modCount so that AbstractList iterators detect changes made during iteration.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractList implements RandomAccess, LazyList {
  /**
   * A shared immutable wrapper around an empty list, built once in the static block.
   */
  public static final ImmutableList EMPTY;
  public final ArrayList values;

  static {
    LazyStringList list = new LazyStringList();
    EMPTY = new ImmutableList(list);
  }

  public LazyStringList(LazyList list) {
    values = new ArrayList(list.size());
    // Goes through addAll, which copies from the source's unmodifiable view, so stored forms are
    // kept without conversion.
    addAll(list);
  }

  @Override
  public final LazyValue getLazyValue(final int index) {
    ArrayList values = this.values;
    Object v = values.get(index);
    LazyValue result;
    if (v instanceof LazyValue) {
      result = (LazyValue) v;
    } else if (v instanceof String) {
      final String s = (String) v;
      try {
        result = new ByteStringValue2(s.getBytes("UTF-8"));
      } catch (final UnsupportedEncodingException e) {
        Logger2.error("UTF-8 not supported?", e);
        return null;
      }
    } else {
      // Any other element is taken to be a byte array. It is copied so that the cached value does
      // not share the list's array.
      byte[] bs = (byte[]) v;
      int length = bs.length;
      final byte[] copy = new byte[length];
      System.arraycopy(bs, 0, copy, 0, length);
      result = new ByteStringValue2(copy);
    }

    // Cache the converted form in place of the original element
    if (result != v) {
      values.set(index, result);
    }

    return result;
  }

  @Override
  public final ImmutableList toImmutable() {
    return new ImmutableList(this);
  }

  @Override
  public final void addByteString(ByteStringValue2 value) {
    values.add(value);
    this.modCount += 1;
  }

  @Override
  public final void add(int i, Object obj) {
    // A non-String argument throws ClassCastException before the list changes.
    String s = (String) obj;
    values.add(i, s);
    this.modCount += 1;
  }

  @Override
  public final boolean addAll(int i, Collection collection) {
    Collection list;
    if (collection instanceof LazyList) {
      list = ((LazyList) collection).unmodifiableList();
    } else {
      list = collection;
    }

    boolean changed = values.addAll(i, list);
    // modCount is bumped even when the collection was empty and nothing was added.
    this.modCount += 1;
    return changed;
  }

  @Override
  public final void clear() {
    values.clear();
    this.modCount += 1;
  }

  @Override
  public final Object get(int i) {
    ArrayList values = this.values;
    Object o = values.get(i);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof LazyValue) {
      LazyValue lazyValue = (LazyValue) o;
      String string = lazyValue.getString();
      // Only cacheable lazy values are replaced by their string; the others are decoded again on
      // every get.
      if (lazyValue.isCacheable()) {
        values.set(i, string);
      }
      return string;
    }
    byte[] bytes = (byte[]) o;
    String string;
    try {
      byte[] utf8 = Utf8Constants.UTF8;
      string = new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger2.error("UTF-8 not supported?", e);
      return null;
    }
    // Only cache the decoded string when the bytes are valid UTF-8
    if (ByteUtil2.validateUtf8(bytes, 0, bytes.length) == 0) {
      values.set(i, string);
    }
    return string;
  }

  @Override
  public final Object remove(int i) {
    ArrayList list = values;
    // Returns the removed element decoded to a String, whatever form it was stored in.
    Object remove = list.remove(i);
    modCount += 1;
    if (remove instanceof String) {
      return (String) remove;
    }
    if (remove instanceof LazyValue) {
      return ((LazyValue) remove).getString();
    }
    try {
      byte[] utf8 = Utf8Constants.UTF8;
      return new String((byte[]) remove, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger2.error("UTF-8 not supported?", e);
      return null;
    }
  }

  @Override
  public final List<?> unmodifiableList() {
    return Collections.unmodifiableList(values);
  }

  @Override
  public final boolean addAll(Collection collection) {
    return addAll(values.size(), collection);
  }

  @Override
  public final Object set(int i, Object obj) {
    String str = (String) obj;
    // set leaves modCount unchanged because the size stays the same. It returns the replaced
    // element decoded the same way remove does.
    Object previous = values.set(i, str);
    if (previous instanceof String) {
      return (String) previous;
    }
    if (previous instanceof LazyValue) {
      return ((LazyValue) previous).getString();
    }
    try {
      byte[] utf8 = Utf8Constants.UTF8;
      return new String((byte[]) previous, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger2.error("UTF-8 not supported?", e);
      return null;
    }
  }

  @Override
  public final int size() {
    return values.size();
  }

  public LazyStringList() {
    values = new ArrayList();
  }
}
