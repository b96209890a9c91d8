/*
 * The static initializer sets ZERO to 0 and constructs a Holder around 0.
 */
package unnamed;

public final class DefaultValues2 {

    public static final int ZERO;

    static {
        ZERO = 0;
        new Holder<>(0);
    }
}
