/*
 * Stores string-keyed values in a LinkedHashMap after wrapping each key in a CaseInsensitiveKey,
 * so key matching follows that wrapper's equality and iteration follows insertion order. Every
 * lookup, put and remove builds a new wrapper from the caller's string before it touches the
 * backing map. keySet and entrySet return MappedSet views over the backing sets, built with paired
 * forward and reverse mappers. values returns the backing map's own view.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveMap<Value> implements Map, MutableMapMarker {
    /**
     * Holds CaseInsensitiveKey keys, never raw strings, so code that reads it directly must wrap
     * its keys the same way.
     */
    public final LinkedHashMap backingMap = new LinkedHashMap();

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key that is not a String reports false without a lookup; for example, containsKey(42)
        // is false.
        return !(obj instanceof String) ? false : backingMap.containsKey(new CaseInsensitiveKey((String) obj));
    }

    @Override
    public final boolean containsValue(Object obj) {
        // A null argument yields false even if put stored a null value.
        return obj == null ? false : backingMap.containsValue(obj);
    }

    @Override
    public final Set<Map.Entry<String, Value>> entrySet() {
        return new MappedSet<>(backingMap.entrySet(), new MultiFunctionMapper(0), new EntryReverseMapper(0));
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another CaseInsensitiveMap can be equal, by comparing backing maps, so a plain Map
        // with the same entries is not equal.
        return (obj == null || !(obj instanceof CaseInsensitiveMap)) ? false : Intrinsics.areEqual(((CaseInsensitiveMap) obj).backingMap, backingMap);
    }

    @Override
    public final Value get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return (Value) backingMap.get(new CaseInsensitiveKey((String) obj));
    }

    @Override
    public final int hashCode() {
        return backingMap.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public final Set<String> keySet() {
        return new MappedSet<>(backingMap.keySet(), new ResultMapper(0), new KeyReverseMapper(0));
    }

    @Override
    public final void putAll(Map map) {
        // Each key is cast to String, so a non-String key throws ClassCastException after the
        // entries before it are already stored.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            backingMap.put(new CaseInsensitiveKey(str), entry.getValue());
        }
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // Returns the value that was stored under an equal wrapped key, or null if there was none.
        return backingMap.put(new CaseInsensitiveKey((String) obj), obj2);
    }

    @Override
    public final Value remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return (Value) backingMap.remove(new CaseInsensitiveKey((String) obj));
    }

    @Override
    public final int size() {
        return backingMap.size();
    }

    @Override
    public final Collection<Value> values() {
        // Changes made through this view, such as removals, reach the backing map.
        return backingMap.values();
    }
}
