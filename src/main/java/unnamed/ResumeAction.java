/*
 * Zero-argument lambda that calls owner.resume() and returns Unit; super(0) declares its arity as
 * zero.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResumeAction extends Lambda implements Lambda0 {
    public final ResumeOwner owner;

    public ResumeAction(final ResumeOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.resume();

        return Unit.INSTANCE;
    }
}
