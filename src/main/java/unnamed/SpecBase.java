/*
 * An abstract Spec base that passes null to SpecNode, and stability is always 0.
 */
package unnamed;

public abstract class SpecBase extends SpecNode implements Spec {
    public static final int stability;

    static {
        stability = 0;
    }

    protected SpecBase() {
        super(null);
    }
}
