/*
 * A sorted map that holds up to maxSize entries in a list of SmallEntry kept in ascending key
 * order, and keeps any further entries in an overflow TreeMap. put and removeAt keep every
 * overflow key greater than every list key. New keys past a full list's end go to the overflow, a
 * full list evicts its largest entry there, and a removal from the list pulls the overflow's
 * smallest entry back onto its end. Lookups therefore binary-search the list and then fall back to
 * the overflow, and iteration yields the list and then the overflow, in ascending key order.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int  DEFAULT_INDEX;
    /**
     * Once true, checkMutable makes every change path throw UnsupportedOperationException,
     * including entry setValue and iterator remove.
     */
    public boolean           immutable;
    /**
     * Starts as a shared empty list and becomes an ArrayList with capacity maxSize on the first
     * insert into the list. It is always sorted by key.
     */
    public List<SmallEntry>  entries;
    /**
     * Created on the first entrySet call and reused afterwards.
     */
    public volatile SmallSortedMap<K, V>.EntrySet entrySetView;
    /**
     * Number of entries the list holds before new ones spill into the overflow.
     */
    public final int maxSize;
    /**
     * Starts as an empty map and becomes a TreeMap the first time overflowMap runs while it is
     * empty.
     */
    public Map<K, V> overflow;
    
    /**
     * A list entry ordered by key alone. Its equals and hashCode follow the Map.Entry contract, so
     * it matches any Map.Entry with an equal key and value.
     */
    public final class SmallEntry implements Comparable, Map.Entry<K, V> {
        public final K  key;
        public       V  value;
        
        public SmallEntry(K key, V value) {
            this.key   = key;
            this.value = value;
        }

        // not meant to be used
        public SmallEntry() {
            throw null;
        }
        
        @Override
        public final int compareTo(Object obj) {
            return this.key.compareTo(((SmallEntry) obj).key);
        }
        
        @Override
        public final boolean equals(Object obj) {
            if (obj != this) {
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object otherKey = entry.getKey();
                    if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                        Object otherValue = entry.getValue();
                        if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        
        @Override
        public final K getKey() {
            return this.key;
        }
        
        @Override
        public final V getValue() {
            return this.value;
        }
        
        @Override
        public final int hashCode() {
            Comparable comparable;
            int hashCode;
            comparable = this.key;
            hashCode = 0;
            int keyHash = comparable == null ? 0 : comparable.hashCode();
            Object current = this.value;
            if (current != null) {
                hashCode = current.hashCode();
            }
            // Key hash XOR value hash, with null counting as 0. For example, a key and value that
            // both hash to 5 give 0.
            return hashCode ^ keyHash;
        }
        
        @Override
        public final V setValue(V newValue) {
            int defaultIndex = DEFAULT_INDEX;
            // Changing a value through an entry also respects the map's immutable flag.
            SmallSortedMap.this.checkMutable();
            V oldValue = this.value;
            this.value = newValue;
            return oldValue;
        }
        
        @Override
        public final String toString() {
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append(String.valueOf(this.key));
            sb.append("=");
            sb.append(String.valueOf(this.value));
            return sb.toString();
        }
    }
    
    /**
     * A live view backed by the map. Its size, membership and changes all go through the map's own
     * get, put, remove and clear.
     */
    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public EntrySet() {
        }
        
        @Override
        public final boolean add(Map.Entry<K, V> entry) {
            // Returns false for an entry whose key already maps to an equal value. Any other entry
            // is put, which replaces a different value stored under the same key.
            if (!contains(entry)) {
                SmallSortedMap.this.put(entry.getKey(), entry.getValue());
            } else {
                return false;
            }
            return true;
        }
        
        @Override
        public final void clear() {
            SmallSortedMap.this.clear();
        }
        
        @Override
        public final boolean contains(Object obj) {
            Object expected;
            Map.Entry entry;
            entry = (Map.Entry) obj;
            // Membership means looking up the key and comparing the mapped value, first by
            // identity and then by equals.
            Object mapped = SmallSortedMap.this.get(entry.getKey());
            expected = entry.getValue();
            if (mapped != expected) {
                if (mapped == null) {
                    return false;
                }
                else if (!mapped.equals(expected)) {
                    return false;
                }
            }
            return true;
        }
        
        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }
        
        @Override
        public final boolean remove(Object obj) {
            Map.Entry entry;
            entry = (Map.Entry) obj;
            // Removes only when both key and value match, so an entry holding an outdated value
            // leaves the map unchanged.
            if (contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
            } else {
                return false;
            }
            return true;
        }
        
        @Override
        public final int size() {
            return SmallSortedMap.this.size();
        }
    }
    
    /**
     * A shared empty iterator and iterable, used when there are no overflow entries. next throws
     * NoSuchElementException and remove throws UnsupportedOperationException.
     */
    public static final class EmptyIterators {
        public static final Iterator<Object> EMPTY_ITERATOR;
        public static final Iterable<Object> EMPTY_ITERABLE;
        
        static {
            Iterator<Object> it = new Iterator<Object>() {
                
                @Override
                public final boolean hasNext() {
                    return false;
                }
                
                @Override
                public final Object next() {
                    throw new NoSuchElementException();
                }
                
                @Override
                public final void remove() {
                    throw new UnsupportedOperationException();
                }
            };
            EMPTY_ITERATOR = it;
            EMPTY_ITERABLE = new Iterable<Object>() {
                @Override
                public final Iterator<Object> iterator() {
                    return EMPTY_ITERATOR;
                }
            };
        }
    }
    
    /**
     * Walks the list entries by index, then the overflow's entry iterator. index is the position
     * of the last entry returned, and -1 before the first.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>> {
        public boolean                    nextCalled;
        public Iterator<Map.Entry<K, V>> overflowIterator;
        public int index = -1;
        
        public EntryIterator() {
        }
        
        /**
         * Created once and then reused, so the overflow is continued from where the last step left
         * off.
         */
        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            Iterator<Map.Entry<K, V>> it;
            if (overflowIterator == null) {
                overflowIterator = SmallSortedMap.this.overflow.entrySet().iterator();
            }
            it = overflowIterator;
            return it;
        }
        
        @Override
        public final boolean hasNext() {
            Iterator it;
            boolean hasMore;
            hasMore = true;
            // While a list position remains there is always a next entry. After the list, the
            // answer comes from the overflow iterator.
            if (index + 1 >= SmallSortedMap.this.entries.size()) {
                it = getOverflowIterator();
            }
            else {
                return hasMore;
            }
            return it.hasNext();
        }
        
        @Override
        public final Map.Entry<K, V> next() {
            nextCalled = true;
            // index is advanced before the check, so past the list's end it keeps counting while
            // entries come from the overflow.
            int next = ++index;
            if (next < SmallSortedMap.this.entries.size()) {
                return SmallSortedMap.this.entries.get(index);
            }
            return getOverflowIterator().next();
        }
        
        @Override
        public final void remove() {
            if (nextCalled) {
                // Clearing the flag makes a second remove without a new next fail.
                nextCalled = false;
                int defaultIndex = DEFAULT_INDEX;
                SmallSortedMap<K, V> smallSortedMap = SmallSortedMap.this;
                smallSortedMap.checkMutable();
                if (index < smallSortedMap.entries.size()) {
                    // index steps back because removeAt shifts later list entries left and may
                    // append the overflow's smallest entry at the end, so the next call to next
                    // returns whatever moved into this slot.
                    smallSortedMap.removeAt(index--);
                } else {
                    getOverflowIterator().remove();
                }
                return;
            }
            ExceptionUtils.throwIllegalState("remove() was called before next()");
        }
    }
    
    static {
        DEFAULT_INDEX = 0;
    }
    
    public SmallSortedMap(int maxSize) {
        this.maxSize    = maxSize;
        this.entries    = Collections.emptyList();
        this.overflow   = Collections.emptyMap();
    }
    
    // Use binary search
    public final int binarySearch(K k) {
        int entrySize   = this.entries.size();
        int round       = entrySize - 1;
        // Checks the last entry first, so a key above every list key returns at once without the
        // loop.
        if (round >= 0) {
            int cmp = k.compareTo(this.entries.get(round).key);
            if (cmp > 0) {
                // Means "not found, insert at position size", encoded as -(size+1). For example,
                // keys [10,20,30] and key 40 give -4.
                return -(entrySize + 1);
            }
            if (cmp == 0) {
                return round;
            }
        }
        int pos = 0;
        while (pos <= round) {
            // The answer always stays between pos and round. Searching 25 in [10,20,30]: mid 1
            // (20) moves pos to 2, then mid 2 (30) moves round to 1, and the loop ends.
            entrySize = (pos + round) / 2;
            int cmp = k.compareTo(this.entries.get(entrySize).key);
            if (cmp < 0) {
                round = entrySize - 1;
            }
            else {
                if (cmp <= 0) {
                    return entrySize;
                }
                pos = entrySize + 1;
            }
        }
        // Returns -(insertion point + 1), which is always negative, so callers recover the point
        // as -(result+1). The 25 example gives -3, which is insertion point 2.
        return -(pos + 1);
    }
    
    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }
    
    @Override
    public final void clear() {
        checkMutable();
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }
    
    @Override
    public final boolean containsKey(Object obj) {
        // A key that is not Comparable fails this cast with ClassCastException.
        Comparable key = (Comparable) obj;
        boolean containsKey;
        if (binarySearch((K) key) >= 0) {
            containsKey = true;
        } else {
            // Checked only after a miss in the list. put sends nothing to the overflow until the
            // list is full.
            containsKey = this.overflow.containsKey(key);
        }
        return containsKey;
    }
    
    /**
     * Yields only the overflow entries, or the shared empty iterable when there are none.
     */
    public final Iterable<Map.Entry<K, V>> iterableEntries() {
        Iterable emptySet;
        if (this.overflow.isEmpty()) {
            emptySet = EmptyIterators.EMPTY_ITERABLE;
        } else {
            emptySet = this.overflow.entrySet();
        }
        return emptySet;
    }
    
    // lazily switch the overflow to a TreeMap
    public final SortedMap<K, V> overflowMap() {
        checkMutable();
        // The overflow becomes non-empty only through this TreeMap, so the SortedMap cast below
        // holds. It is replaced only while empty.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = (new TreeMap());
        }
        return (SortedMap) this.overflow;
    }
    
    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet();
        }
        return this.entrySetView;
    }
    
    public final V put(K k, V value) {
        checkMutable();
        // A hit replaces the value in place and returns the old one. A miss yields the encoded
        // insertion point.
        int index = binarySearch(k);
        if (index >= 0) {
            return this.entries.get(index).setValue(value);
        }
        checkMutable();
        boolean empty = this.entries.isEmpty();
        int maxSize = this.maxSize;
        // The list becomes a real ArrayList, sized for maxSize entries, only when the first key
        // goes into it.
        if (empty && !(this.entries instanceof ArrayList)) {
            this.entries = (new ArrayList(maxSize));
        }
        index = -(index + 1);
        // An insertion point at or past maxSize means the list is full and the key is larger than
        // all its keys, so it goes straight to the overflow. For example, maxSize 3 with
        // [10,20,30] and key 40.
        if (index >= maxSize) {
            return overflowMap().put(k, value);
        }
        // A full list evicts its last and largest entry into the overflow to make room. With
        // maxSize 3, [10,20,30] plus 25 gives [10,20,25] and 30 in the overflow.
        if (this.entries.size() == maxSize) {
            SmallEntry entry = (SmallEntry)this.entries.remove(maxSize - 1);
            overflowMap().put(entry.key, entry.value);
        }
        this.entries.add(index, new SmallEntry(k, value));
        // A key new to the list returns null, as Map.put does for an absent key.
        return (V)null;
    }
    
    @Override
    public final V get(Object obj) {
        Comparable key = (Comparable) obj;
        int index = binarySearch((K) key);
        if (index >= 0) {
            return (V) this.entries.get(index).value;
        }
        // Falls back to the overflow. An absent key gives null, the same as a key mapped to null.
        return (V) this.overflow.get(key);
    }
    
    // remove the entry at the given position and refill from the overflow
    public final V removeAt(int index) {
        checkMutable();
        V removed = this.entries.remove(index).value;
        if (!this.overflow.isEmpty()) {
            // Every overflow key exceeds every list key, so the overflow's smallest entry belongs
            // at the list's end. Moving it keeps the list sorted and full whenever the overflow
            // still has entries.
            Iterator<Map.Entry<K, V>> it = overflowMap().entrySet().iterator();
            Map.Entry<K, V> entry = it.next();
            this.entries.add(new SmallEntry(entry.getKey(), entry.getValue()));
            it.remove();
        }
        return removed;
    }
    
    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable key = (Comparable)obj;
        int index = binarySearch((K)key);
        if (index >= 0) {
            return removeAt(index);
        }
        else if (this.overflow.isEmpty()) {
            return (V) null;
        }
        return this.overflow.remove(key);
    }
    
    @Override
    public final int size() {
        // Counts list and overflow entries together.
        return this.entries.size() + this.overflow.size();
    }
}
