/*
 * Mutable Map.Entry with a fixed key and a replaceable value. It is compared and hashed the way
 * Map.Entry defines, so it matches other entry implementations.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MapEntry2<Key, Value> implements Map.Entry<Key, Value>, KMappedMarker {

    public Value value;
    public final Key key;

    public MapEntry2(final Key key, final Value value) {

        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        // Any Map.Entry with an equal key and value is equal, compared null-safely through
        // Intrinsics.areEqual. The instanceof check already rejects null.
        if (o != null && o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            return Intrinsics.areEqual(entry.getKey(), this.key) && Intrinsics.areEqual(entry.getValue(), this.value);
        }
        return false;
    }

    @Override
    public Key getKey()
    {
        return this.key;
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, as Map.Entry specifies. Key hash 1 with value hash 2 gives 3.
        // A null key or value hashes as 0.
        int n = this.key == null ? 0 : this.key.hashCode();
        Value value = this.value;
        int n2 = n ^ (value == null ? 0 : value.hashCode());
        return n2;
    }

    @Override
    public Value setValue(final Value value) {
        // Returns the value held before the call.
        final Value old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public final String toString() {
        // Prints as key=value, for example "a=1".
        return this.key + "=" + this.value;
    }
}
