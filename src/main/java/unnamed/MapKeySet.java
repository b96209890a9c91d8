/*
 * Presents the keys of a BuilderMap as a live set: lookups, size, removal and clearing go straight
 * to the map, while adding throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * The key set view of a {@link BuilderMap}; adding keys is not supported.
 *
 * @param <_Data> mapping key type
 */
public final class MapKeySet<_Data> extends MutableSetBase<_Data> {
  public final BuilderMap<_Data, ?> map;

  public MapKeySet(BuilderMap<_Data, ?> map) {
    super(0);
    this.map = map;
  }

  @Override
  public final boolean add(_Data input) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection<? extends _Data> collection) {
    // getClass() makes a null collection fail with NullPointerException before the
    // unsupported-operation error.
    collection.getClass();
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object input) {
    return map.containsKey(input);
  }

  @Override
  public final Iterator<_Data> iterator() {
    BuilderMap dataMap = map;
    dataMap.getClass();
    return new BuilderMap.KeysIterator(dataMap);
  }

  @Override
  public final boolean remove(Object data) {
    BuilderMap dataMap = map;
    // The mutability check runs before the lookup, so whatever it raises comes even for an absent
    // key.
    dataMap.checkIsMutable();
    // A negative index means the key is absent; the map is left untouched and false is returned.
    int index = dataMap.findKey((_Data) data);
    if (index >= 0) {
      dataMap.removeKeyAt(index);
      return true;
    }
    return false;
  }

  @Override
  public final boolean retainAll(Collection<?> collection) {
    collection.getClass();
    // Mutability is checked once before the inherited bulk removal touches any key.
    map.checkIsMutable();
    return super.retainAll(collection);
  }

  @Override
  public final boolean removeAll(Collection<?> collection) {
    collection.getClass();
    map.checkIsMutable();
    return super.removeAll(collection);
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final int getSize() {
    // The size comes from the map's length field, so it always matches the map.
    return map.length;
  }
}
