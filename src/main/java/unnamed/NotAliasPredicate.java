/*
 * A singleton predicate that is true unless the descriptor is a ConfigurableSession; a null
 * argument fails at getClass before the check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotAliasPredicate extends Lambda implements Function1 {
    public static final NotAliasPredicate INSTANCE = new NotAliasPredicate(1);

    @Override
    public final Object invoke(Object p0) {
        DeclarationDescriptor p = (DeclarationDescriptor) p0;
        p.getClass();
        return !(p instanceof ConfigurableSession);
    }

    public NotAliasPredicate(int arity) {
        super(arity);
    }
}
