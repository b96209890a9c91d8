/*
 * Object constructor that returns a new, empty TreeMap on each call, so the maps it builds keep
 * their keys in natural order.
 */
package unnamed;

import java.util.TreeMap;

public final class SortedMapCreator implements ObjectConstructor {
    public final int kind;

    public SortedMapCreator() {
        this.kind = 0;
    }

    @Override
    public Object construct() {
        return new TreeMap<>();
    }

    @Override
    public int hashCode() {
        // The only constructor sets kind to 0, so hashCode and toString fall through to Object's
        // versions.
        switch (this.kind) {
            case 1:
                throw null;
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                throw null;
            default:
                return super.toString();
        }
    }
}
