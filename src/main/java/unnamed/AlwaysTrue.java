/*
 * A shared Filter whose test accepts every object, null included.
 */
package unnamed;

public final class AlwaysTrue implements Filter<Object> {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    @Override
    public final boolean test(Object obj) {
        return true;
    }
}
