/*
 * Provides a java.util.Map on top of ArrayBackedMap, whose entries sit at dense indexes
 * 0..count-1, with hashes in one array and each key and value side by side in another. The entry
 * set, key set and values collection are live views. Each reads count, keyAt and valueAt, and
 * changes the map through removeAt, clear or the map itself, so changes show through at once. Each
 * view is created on first request and cached in a field. Iterators walk by index. Removing an
 * entry shifts later ones down, so every loop that removes adjusts its index to stay on the right
 * slot.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class BidiHashMap<K, V> extends ArrayBackedMap<K, V> implements Map<K, V> {
	/**
	 * Cached views, null until the matching accessor first runs. They hold no data of their own
	 * and read the map on every call.
	 */
	public BidiHashMap<K, V>.EntrySet entrySetView;
	public BidiHashMap<K, V>.KeySet keySetView;
	public BidiHashMap<K, V>.ValuesCollection valuesView;

	@Override
	public final void putAll(Map<? extends K, ? extends V> map) {
		// Grows storage once, to the old count plus the incoming size, so the puts below don't
		// resize step by step. Keys already present just leave spare room.
		int previousCount = this.count;
		this.ensureCapacity(map.size() + previousCount);
		Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator = map.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<? extends K, ? extends V> entry = iterator.next();
			this.put(entry.getKey(), entry.getValue());
		}

	}

	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		// After the first call, the same cached EntrySet is returned every time, so all callers
		// share one view.
		Object current = this.entrySetView;
		Object view = current;
		if (current == null) {
			view = new BidiHashMap<K, V>.EntrySet();
			this.entrySetView = (BidiHashMap<K, V>.EntrySet) view;
		}

		return (Set) view;
	}

	@Override
	public final Set<K> keySet() {
		Object current = this.keySetView;
		Object view = current;
		if (current == null) {
			view = new BidiHashMap<K, V>.KeySet();
			this.keySetView = (BidiHashMap<K, V>.KeySet) view;
		}

		return (Set) view;
	}

	public BidiHashMap() {
	}

	@Override
	public final Collection<V> values() {
		Object current = this.valuesView;
		Object view = current;
		if (current == null) {
			view = new BidiHashMap<K, V>.ValuesCollection();
			this.valuesView = (BidiHashMap<K, V>.ValuesCollection) view;
		}

		return (Collection) view;
	}

	/**
	 * Stops at the first key not present. An empty collection gives true.
	 */
	public final boolean containsAllKeys(Collection<?> collection) {
		Iterator iterator = collection.iterator();

		while (iterator.hasNext()) {
			if (!super.containsKey((K) iterator.next())) {
				return false;
			}
		}

		return true;
	}

	public final boolean removeAllKeys(Collection<?> collection) {
		// A change is detected by comparing counts before and after. Keys not in the map, and keys
		// repeated in the collection, report no change.
		int previousCount = this.count;

		Iterator iterator = collection.iterator();
		while (iterator.hasNext()) {
			super.remove((K) iterator.next());
		}

		boolean changed;
		if (previousCount != this.count) {
			changed = true;
		} else {
			changed = false;
		}

		return changed;
	}

	public final boolean retainAllKeys(Collection<?> collection) {
		int previousCount = this.count;

		// Walks from the last index down, so removeAt, which moves later entries down, never pulls
		// an unvisited entry into a slot already passed. With keys [a,b,c] and a collection {a},
		// index 2 removes c, index 1 removes b and index 0 keeps a.
		for (int index = previousCount - 1; index >= 0; --index) {
			if (!collection.contains(this.keyAt(index))) {
				this.removeAt(index);
			}
		}

		boolean changed;
		if (previousCount != this.count) {
			changed = true;
		} else {
			changed = false;
		}

		return changed;
	}

	/**
	 * Presizes storage for capacity entries through the base constructor.
	 */
	public BidiHashMap(int capacity) {
		super(capacity);
	}

	public BidiHashMap(ArrayBackedMap source) {
		// Starts with no capacity and then sizes to the source. A null source leaves an empty map.
		super(0);
		if (source != null) {
			int sourceCount = source.count;
			this.ensureCapacity(this.count + sourceCount);
			// While this map is empty, the source's hash array and key/value array are copied
			// wholesale. Each entry takes two slots, hence sourceCount << 1: 3 entries copy 3
			// hashes and 6 objects.
			if (this.count == 0) {
				if (sourceCount > 0) {
					ArrayCopies.copyInts(0, 0, sourceCount, source.hashes, this.hashes);
					ArrayCopies.copyObjects(0, 0, sourceCount << 1, source.array, this.array);
					this.count = sourceCount;
				}
			} else {
				// Otherwise each source entry goes through put, so keys already here are merged by
				// put.
				for (int index = 0; index < sourceCount; ++index) {
					this.put((K) source.keyAt(index), (V) source.valueAt(index));
				}
			}
		}

	}

	/**
	 * Set view of the entries. Iteration hands out an EntryIterator, whose single object doubles
	 * as every entry.
	 */
	public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
		@Override
		public int size() {
			// Read live from the map, so the size follows removals made through an iterator or the
			// map.
			return BidiHashMap.this.count;
		}

		@Override
		public Iterator<Map.Entry<K, V>> iterator() {
			BidiHashMap.EntryIterator entryIterator = BidiHashMap.this.new EntryIterator();
			return entryIterator;
		}
	}

	// Serves as both the iterator and the entry at its current position.
	public final class EntryIterator implements Iterator, Map.Entry<K, V> {
		/**
		 * Index of the entry last returned by next. It starts at -1, so the first next lands on 0.
		 */
		public int current;
		/**
		 * True only between a next and a remove. Every Map.Entry method checks it, so a removed
		 * slot is never read through the entry.
		 */
		public boolean entryValid;
		/**
		 * Index of the last entry to visit. It is count - 1 at creation and is lowered on each
		 * remove, so the bound follows the shrinking map.
		 */
		public int last;

		@Override
		public final K getKey() {
			if (this.entryValid) {
				ArrayBackedMap<K, V> map = BidiHashMap.this;
				return map.keyAt(this.current);
			} else {
				ExceptionUtils.throwIllegalState("This container does not support retaining Map.Entry objects");
				return null;
			}
		}

		@Override
		public final V getValue() {
			if (this.entryValid) {
				ArrayBackedMap<K, V> map = BidiHashMap.this;
				return map.valueAt(this.current);
			} else {
				ExceptionUtils.throwIllegalState("This container does not support retaining Map.Entry objects");
				return null;
			}
		}

		@Override
		public final boolean hasNext() {
			boolean more;
			if (this.current < this.last) {
				more = true;
			} else {
				more = false;
			}

			return more;
		}

		@Override
		public final Object next() {
			// Returns the iterator itself as the entry. A reference kept past the next call reads
			// the new slot, so callers must copy the key and value first.
			if (this.hasNext()) {
				++this.current;
				this.entryValid = true;
				return this;
			} else {
				IteratorErrors.throwNoSuchElement();
				return null;
			}
		}

		@Override
		public final void remove() {
			// After removeAt, the following entry sits at current, so both current and last step
			// back by one. With 3 entries (last 2), removing at 0 sets current to -1 and last to
			// 1, and the next call returns the former second entry at index 0. Clearing entryValid
			// blocks a second remove.
			if (this.entryValid) {
				BidiHashMap.this.removeAt(this.current);
				--this.current;
				--this.last;
				this.entryValid = false;
			} else {
				// A remove with no preceding next, or a second remove in a row, reaches this call
				// instead of removing anything.
				DefaultSupplier.fail();
			}
		}

		@Override
		public final boolean equals(Object other) {
			boolean invalid = false;
			boolean equal;
			if (this.entryValid) {
				if (other instanceof Map.Entry) {
					Map.Entry entry = (Map.Entry) other;
					Object key = entry.getKey();
					ArrayBackedMap map = BidiHashMap.this;
					// Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so
					// null keys and values compare as Map.Entry requires.
					if (Intrinsics.areEqual(key, map.keyAt(this.current))) {
						if (Intrinsics.areEqual(entry.getValue(), map.valueAt(this.current))) {
							equal = true;
							return equal;
						}
					}
				}

				equal = false;
			} else {
				ExceptionUtils.throwIllegalState("This container does not support retaining Map.Entry objects");
				equal = invalid;
			}

			return equal;
		}

		@Override
		public final int hashCode() {
			int hash = 0;
			int keyHash;
			if (this.entryValid) {
				ArrayBackedMap map = BidiHashMap.this;
				Object key = map.keyAt(this.current);
				Object value = map.valueAt(this.current);
				if (key == null) {
					keyHash = 0;
				} else {
					keyHash = key.hashCode();
				}

				if (value != null) {
					hash = value.hashCode();
				}

				// Follows the Map.Entry hash rule: key hash XOR value hash, with null counted as
				// 0. For example, key hash 6 with a null value gives 6.
				hash ^= keyHash;
			} else {
				hash = 0;
				ExceptionUtils.throwIllegalState("This container does not support retaining Map.Entry objects");
			}

			return hash;
		}

		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder();
			// Built from getKey and getValue in the form key=value, so the same validity check
			// applies.
			Object part = this.getKey();
			builder = builder.append(part);
			String separator = "=";
			builder = builder.append(separator);
			part = this.getValue();
			return builder.append(part).toString();
		}

		@Override
		public final V setValue(V value) {
			if (this.entryValid) {
				ArrayBackedMap<K, V> map = BidiHashMap.this;
				// Writes into backing storage at the current slot and returns whatever setValueAt
				// returns.
				value = map.setValueAt(this.current, value);
			} else {
				value = null;
				ExceptionUtils.throwIllegalState("This container does not support retaining Map.Entry objects");
			}

			return (V) value;
		}

		public EntryIterator() {
			// Bounds are fixed from count at creation, so entries added beyond last during
			// iteration are not visited.
			this.last = BidiHashMap.this.count - 1;
			this.current = -1;
		}
	}

	/**
	 * Key iterator driven by IndexIterator, which is given the starting count. This class supplies
	 * lookup and removal by index over the live map.
	 */
	public final class KeyIterator extends IndexIterator<K> {
		@Override
		public final K elementAt(int index) {
			return BidiHashMap.this.keyAt(index);
		}

		@Override
		public final void removeAt(int index) {
			BidiHashMap.this.removeAt(index);
		}

		public KeyIterator() {
			super(BidiHashMap.this.count);
		}
	}

	/**
	 * Key view. Adding is refused, since a key can't enter the map without a value. Clear, remove,
	 * removeAll and retainAll act on the map directly.
	 */
	public final class KeySet implements Set<K> {
		@Override
		public final boolean add(K key) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(Collection<? extends K> collection) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void clear() {
			BidiHashMap.this.clear();
		}

		@Override
		public final int size() {
			return BidiHashMap.this.count;
		}

		@Override
		public final boolean retainAll(Collection<?> collection) {
			return BidiHashMap.this.retainAllKeys(collection);
		}

		@Override
		public final boolean removeAll(Collection<?> collection) {
			return BidiHashMap.this.removeAllKeys(collection);
		}

		@Override
		public final boolean contains(Object key) {
			return BidiHashMap.this.containsKey((K)key);
		}

		@Override
		public final boolean containsAll(Collection<?> collection) {
			return BidiHashMap.this.containsAllKeys(collection);
		}

		@Override
		public final Iterator<K> iterator() {
			KeyIterator keyIterator = BidiHashMap.this.new KeyIterator();
			return keyIterator;
		}

		@Override
		public final boolean isEmpty() {
			return BidiHashMap.this.isEmpty();
		}

		@Override
		public final boolean remove(Object key) {
			ArrayBackedMap map = BidiHashMap.this;
			// Removes at most one entry, found by indexOfKey. A missing key returns false and
			// leaves the map unchanged.
			int index = map.indexOfKey(key);
			boolean removed = false;
			if (index >= 0) {
				map.removeAt(index);
				removed = true;
			}

			return removed;
		}

		@Override
		public final <T> T[] toArray(T[] target) {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			// A too-small array is replaced by a new one of the same component type sized to
			// count, as Collection.toArray requires. An empty String[] therefore yields a
			// String[count].
			if (target.length < count) {
				Class componentType = target.getClass().getComponentType();
				target = (T[]) Array.newInstance(componentType, count);
			}

			for (int index = 0; index < count; ++index) {
				Object key = map.keyAt(index);
				target[index] = (T) key;
			}

			// When the given array is larger, the slot right after the last key is set to null to
			// mark the end. Later slots are left untouched.
			if (target.length > count) {
				target[count] = null;
			}

			return target;
		}

		@Override
		public final boolean equals(Object other) {
			BidiHashMap<K, V> map = BidiHashMap.this;
			boolean equal = true;
			// The same object is equal at once. Otherwise equality means the same size and every
			// element of the other set being a key here.
			if (this != other) {
				if (other instanceof Set) {
					Set set = (Set) other;
					try {
						// A NullPointerException or ClassCastException from the lookup counts as
						// not equal instead of propagating.
						if (map.count == set.size() && map.containsAllKeys(set)) {
							return true;
						}
					} catch (NullPointerException | ClassCastException ignored) {
					}
				}

				equal = false;
			}

			return equal;
		}

		@Override
		public final int hashCode() {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			int hash = 0;

			// Sums key hashes, with null as 0, following the Set hash rule, so the result agrees
			// with any other set holding the same keys.
			for (int index = count - 1; index >= 0; --index) {
				Object key = map.keyAt(index);
				int keyHash;
				if (key == null) {
					keyHash = 0;
				} else {
					keyHash = key.hashCode();
				}

				hash += keyHash;
			}

			return hash;
		}

		@Override
		public final Object[] toArray() {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			// A snapshot in index order. Later changes to the map don't show in the returned
			// array.
			Object[] keys = new Object[count];

			for (int index = 0; index < count; ++index) {
				Object key = map.keyAt(index);
				keys[index] = key;
			}

			return (Object[]) keys;
		}
	}

	/**
	 * Like KeyIterator but yields values. Removal still drops the whole entry at that index.
	 */
	public final class ValueIterator extends IndexIterator<V> {
		@Override
		public final V elementAt(int index) {
			return BidiHashMap.this.valueAt(index);
		}

		@Override
		public final void removeAt(int index) {
			BidiHashMap.this.removeAt(index);
		}

		public ValueIterator() {
			super(BidiHashMap.this.count);
		}
	}

	/**
	 * Values view. Values can't be added on their own, and every removal here deletes the whole
	 * entry holding the value.
	 */
	public final class ValuesCollection implements Collection<V> {
		@Override
		public final boolean add(V value) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final boolean addAll(Collection<? extends V> collection) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final void clear() {
			BidiHashMap.this.clear();
		}

		@Override
		public final int size() {
			return BidiHashMap.this.count;
		}

		@Override
		public final boolean containsAll(Collection<?> collection) {
			// Each element is checked with contains, so an empty collection gives true and the
			// first miss gives false.
			Iterator iterator = collection.iterator();

			while (iterator.hasNext()) {
				if (!this.contains(iterator.next())) {
					return false;
				}
			}

			return true;
		}

		@Override
		public final boolean isEmpty() {
			return BidiHashMap.this.isEmpty();
		}

		@Override
		public final boolean retainAll(Collection<?> collection) {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			boolean changed = false;

			// Walks forward. After removeAt, the next entry moves into the same index, so both
			// index and count step back by one to test it. With values [x,y,z] and a collection
			// {z}, index 0 removes x, stays at 0 to test y, removes it too, then keeps z.
			for (int index = 0; index < count; ++index) {
				Object value = map.valueAt(index);
				if (!collection.contains(value)) {
					map.removeAt(index);
					count += -1;
					index += -1;
					changed = true;
				}
			}

			return changed;
		}

		@Override
		public final boolean removeAll(Collection<?> collection) {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			boolean changed = false;

			// Uses the same index correction as retainAll. With values [x,x,y] and {x}, both x
			// entries go and y ends at index 0.
			for (int index = 0; index < count; ++index) {
				Object value = map.valueAt(index);
				if (collection.contains(value)) {
					map.removeAt(index);
					count += -1;
					index += -1;
					changed = true;
				}
			}

			return changed;
		}

		@Override
		public final boolean contains(Object value) {
			ArrayBackedMap map = BidiHashMap.this;
			int index = map.indexOfValue(value);
			boolean found = true;
			if (index < 0) {
				found = false;
			}

			return found;
		}

		@Override
		public final boolean remove(Object value) {
			ArrayBackedMap map = BidiHashMap.this;
			// Only the entry at the index returned by indexOfValue is removed, so a value held
			// under several keys loses one entry per call.
			int index = map.indexOfValue(value);
			boolean removed = false;
			if (index >= 0) {
				map.removeAt(index);
				removed = true;
			}

			return removed;
		}

		@Override
		public final Iterator<V> iterator() {
			ValueIterator valueIterator = BidiHashMap.this.new ValueIterator();
			return valueIterator;
		}

		@Override
		public final <T> T[] toArray(T[] target) {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			// Applies the same sizing and null-marker rules as the key set's toArray, here to
			// values.
			if (target.length < count) {
				Class componentType = target.getClass().getComponentType();
				target = (T[]) Array.newInstance(componentType, count);
			}

			for (int index = 0; index < count; ++index) {
				Object value = map.valueAt(index);
				target[index] = (T) value;
			}

			if (target.length > count) {
				target[count] = null;
			}

			return target;
		}

		@Override
		public final Object[] toArray() {
			ArrayBackedMap map = BidiHashMap.this;
			int count = map.count;
			Object[] values = new Object[count];

			for (int index = 0; index < count; ++index) {
				Object value = map.valueAt(index);
				values[index] = value;
			}

			return (Object[]) values;
		}
	}
}
