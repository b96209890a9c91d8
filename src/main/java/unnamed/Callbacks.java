/*
 * A class with no fields whose equals is true for any two Callbacks instances, whose hashCode is
 * always 0 and whose toString is a fixed string.
 */
package unnamed;

public final class Callbacks<T> {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof Callbacks;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Callbacks(onClose=null)";
    }
}
