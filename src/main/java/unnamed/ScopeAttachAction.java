/*
 * One-argument function that calls M0 with the stored owner on its x74 argument and returns null.
 */
package unnamed;

public final class ScopeAttachAction extends v84 implements q13 {

    public final oz1 owner;

    public ScopeAttachAction(oz1 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object k(Object obj) {
        ((x74) obj).M0(this.owner);
        return null;
    }
}
