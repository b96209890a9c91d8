/*
 * Shared single-argument lambda that ignores its argument and returns the result of
 * SpecFactory.createDefault with fixed arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantBoundsLambda extends Lambda implements Function1 {
    public static final ConstantBoundsLambda INSTANCE = new ConstantBoundsLambda(1);

    public ConstantBoundsLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg) {
        return SpecFactory.createDefault(0.0F, 0.0F, null, 7);
    }
}
