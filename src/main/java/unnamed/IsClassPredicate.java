/*
 * A singleton predicate that is true when a declaration descriptor is a ClassDescriptor; a null
 * argument fails at getClass before the check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsClassPredicate extends Lambda implements Function1 {
    public static final IsClassPredicate INSTANCE = new IsClassPredicate(1);

    @Override
    public final Object invoke(Object p0) {
        DeclarationDescriptor p = (DeclarationDescriptor) p0;
        p.getClass();
        return p instanceof ClassDescriptor;
    }

    public IsClassPredicate(int arity) {
        super(arity);
    }
}
