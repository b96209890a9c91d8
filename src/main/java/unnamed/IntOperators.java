/*
 * Exposes shared Operator instances that wrap the int min and max function references.
 */
package unnamed;

/**
 * Int 的最小值 / 最大值运算符
 */
public final class IntOperators {
    public static final Operator MIN;
    public static final Operator MAX;

    static {
        MIN = new Operator(MinOperator.INSTANCE);
        MAX = new Operator(MaxOperator.INSTANCE);
    }
}
