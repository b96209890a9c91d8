/*
 * Exposes only INITIAL_VALUE, the constant zero assigned in the static block.
 */
package unnamed;

public final class ThreadLocalHolder {
    public static final int INITIAL_VALUE;
    static {
        INITIAL_VALUE = 0;
        new ThreadLocal<>();
    }

}
