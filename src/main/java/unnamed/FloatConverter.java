/*
 * Maps a boxed Float argument, unboxed by the cast, to a new vl.
 */
package unnamed;

public final class FloatConverter implements q13 {
    @Override
    public final Object k(final Object o) {
        return new vl((float) o);
    }
}
