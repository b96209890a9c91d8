/*
 * Function reference to the ThrowableWrapper constructor: the shared INSTANCE is created once, and
 * invoke casts its one argument to Throwable and wraps it, failing with a ClassCastException for
 * any other type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ThrowableWrapperFactory extends FunctionReferenceImpl implements Function1
{
    public final static ThrowableWrapperFactory INSTANCE;
    
    public ThrowableWrapperFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object o) {
        return new ThrowableWrapper((Throwable)o);
    }
    
    static {
        INSTANCE = new unnamed.ThrowableWrapperFactory(1, ThrowableWrapper.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
