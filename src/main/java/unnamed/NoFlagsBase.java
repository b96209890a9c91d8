/*
 * Abstract base that passes null to InterfaceStub and exposes NO_FLAGS, a constant zero.
 */
package unnamed;

public abstract class NoFlagsBase extends InterfaceStub implements FlagProvider {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected NoFlagsBase() {
        super(null);
    }
}
