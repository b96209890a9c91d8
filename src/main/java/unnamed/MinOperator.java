/*
 * Singleton Kotlin function reference for the int minimum of two arguments. invoke unboxes both
 * arguments as Numbers, truncates them to int and returns the smaller one. The static block
 * records arity 2 and the referenced MathUtils min signature.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

/**
 * 最小值运算符
 */
public final class MinOperator extends AdaptedFunctionReference implements Function2 {
    public static final MinOperator INSTANCE;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Truncation happens before the comparison, so invoke(3.5, 7) returns 3.
        return Math.min(((Number) p1).intValue(), ((Number) p2).intValue());
    }

    static {
        MinOperator instance = new MinOperator(2, MathUtils.class, "min", "min(II)I", 1);
        INSTANCE = instance;
    }

    public MinOperator(int arity, Class k, String adaptee, String adaptedFunctionName, int flags) {
        super(arity, k, adaptee, adaptedFunctionName, flags);
    }
}
