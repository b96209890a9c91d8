/*
 * Bound function reference that calls getterNotNull on its FieldAccessor receiver and casts the
 * result to Integer, so a result of any other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NotNullGetter extends FunctionReference2 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return (Integer) ((FieldAccessor) receiver).getterNotNull(obj);
    }

    public NotNullGetter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
