/*
 * Keeps a value together with an observable integer range around it. The range is held in a
 * StateHolder3 under structural equality and is what getValue returns.
 */
package unnamed;

public final class ForecastRangeState implements ValueSupplier3 {

    public final StateHolder3 rangeState;
    public int value;

    public ForecastRangeState(int value) {
        // Range around the value rounded down to a multiple of 30
        int i = value / 30 * 30;
        // Example: value 250 rounds down to 240, giving 140 until 370; value 95 rounds to 90, and
        // max(-10, 0) gives 0 until 220.
        IntRange range = MathUtils3.until(
                Math.max(i - 100, 0),
                i + 130
        );
        StateHolder3<IntRange> state = new StateHolder3(range, StructuralEqualityPolicy.INSTANCE);
        this.rangeState = state;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.rangeState.getValue();
    }

    public static final class Key {
    }
}
