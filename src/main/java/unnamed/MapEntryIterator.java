/*
 * Walks a flat array of alternating keys and values, returning one entry per two slots.
 */
package unnamed;

public final class MapEntryIterator<K, V> extends MapIteratorBase {
  @Override
  public final Object next() {
    int index = this.index;
    this.index = index + 2;
    Object[] objArr = this.array;
    return new MapEntry(objArr[index], objArr[index + 1]);
  }
}
