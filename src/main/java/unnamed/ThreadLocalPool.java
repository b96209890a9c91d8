/*
 * Sets DEFAULT_SLOT to 0 and, at class load, creates four ThreadLocal instances in a local array.
 */
package unnamed;

public final class ThreadLocalPool {
    private final static int SIZE = 4;
    public final static int DEFAULT_SLOT;

    static {
        DEFAULT_SLOT = 0;
        ThreadLocal[] slots = new ThreadLocal[SIZE];

        for (int i = 0; i < SIZE; ++i) {
            slots[i] = new ThreadLocal();
        }
    }
}
