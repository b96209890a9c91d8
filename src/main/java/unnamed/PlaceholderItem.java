/*
 * Meets the ko9 interface in form only: each method runs throw null, which throws
 * NullPointerException, so no method returns.
 */
package unnamed;

public final class PlaceholderItem implements ko9 {
    @Override
    public final boolean c() {
        throw null;
    }

    @Override
    public final int compareTo(Object other) {
        throw null;
    }

    @Override
    public final fr9 e() {
        throw null;
    }

    @Override
    public final gr9 k() {
        throw null;
    }
}
