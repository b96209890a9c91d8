/*
 * A shared single-argument function that casts its argument to CallbackInput and always returns
 * VoidResult.INSTANCE. Any other non-null argument fails the cast.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Lambda that ignores its argument and returns the unit value.
 */
public final class UnitResultFunction extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single argument taken by invoke.
     */
    public static final UnitResultFunction INSTANCE = new UnitResultFunction(1);

    public UnitResultFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object result) {
        CallbackInput result2 = (CallbackInput) result;
        return VoidResult.INSTANCE;
    }
}
