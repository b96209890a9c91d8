/*
 * Sums the first three ints, which can overflow, and divides the sum by the fourth through
 * IntMathUtil.divideRounded.
 */
package unnamed;

public final class SumRounding {

    public static int sumAndRound(int first, int second, int third, int fourth) {
        return IntMathUtil.divideRounded(first + second + third, fourth);
    }
}
