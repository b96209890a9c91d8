/*
 * An i35.c node whose W returns the node itself, discarding the incoming parentData.
 */
package unnamed;

public final class PassThroughNode2 extends i35.c implements ar5 {
    public b70 delegate;

    @Override
    public final Object W(pw1 density, Object parentData) {
        return this;
    }
}
