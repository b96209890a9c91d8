/*
 * Singleton Kotlin function reference for the int maximum of two arguments. invoke unboxes both
 * arguments as Numbers, truncates them to int and returns the larger one. The static block records
 * arity 2 and the referenced MathUtils max signature.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * 最大值运算符
 */
public final class MaxOperator extends AdaptedFunctionReference implements Function2 {
    public static final MaxOperator INSTANCE;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Truncation happens before the comparison, so invoke(3, 7.9) returns 7.
        return Math.max(((Number) p1).intValue(), ((Number) p2).intValue());
    }

    static {
        MaxOperator instance = new MaxOperator(2, MathUtils.class, "max", "max(II)I", 1);
        INSTANCE = instance;
    }

    public MaxOperator(int arity, Class k, String adaptee, String adaptedFunctionName, int flags) {
        super(arity, k, adaptee, adaptedFunctionName, flags);
    }
}
