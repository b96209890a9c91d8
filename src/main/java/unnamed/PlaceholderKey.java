/*
 * Both overrides throw a NullPointerException on every call through throw null.
 */
package unnamed;

public final class PlaceholderKey implements ln.c {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
