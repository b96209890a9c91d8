/*
 * Grid of levels with kind fixed at 1 and size fixed at 9, built on AbstractGrid with
 * GridType.LEVELS and nine zero levels. Two static lists of nine Integers are kept: ZERO_LEVELS is
 * all zeros, and PATTERN_LEVELS repeats 2, 1, 0 three times.
 */
package unnamed;

import java.util.List;

public final class LevelGrid extends AbstractGrid<IntegerFieldsAccessor> {
    public static final List<Integer> PATTERN_LEVELS;
    public static final List<Integer> ZERO_LEVELS;
    public final int kind;
    public final int size;

    // The argument is not used; the kind is always 1.
    public LevelGrid(int kind) {
        // ZERO_LEVELS is set in the static block below, which runs when the class is initialised
        // and so before any instance is constructed.
        super(GridType.LEVELS, ZERO_LEVELS);
        this.kind = 1;
        this.size = 9;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on kind and size, and every instance sets these to 1 and 9. Any
        // two LevelGrid objects are therefore equal, and each hashCode is 1 * 31 + 9 = 40.
        if (other instanceof LevelGrid) {
            LevelGrid levelGrid = (LevelGrid) other;
            if (this.kind == levelGrid.kind && this.size == levelGrid.size) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.kind * 31 + this.size;
    }

    static {
        Integer[] patternLevels = new Integer[9];
        Integer[] zeroLevels = new Integer[9];
        Integer zero = 0;
        zeroLevels[0] = zero;
        zeroLevels[1] = zero;
        zeroLevels[2] = zero;
        zeroLevels[3] = zero;
        zeroLevels[4] = zero;
        zeroLevels[5] = zero;
        zeroLevels[6] = zero;
        zeroLevels[7] = zero;
        zeroLevels[8] = zero;
        ZERO_LEVELS = CollectionUtils.listOf(zeroLevels);

        Integer two = 2;
        Integer one = 1;
        patternLevels[0] = two;
        patternLevels[1] = one;
        patternLevels[2] = zero;
        patternLevels[3] = two;
        patternLevels[4] = one;
        patternLevels[5] = zero;
        patternLevels[6] = two;
        patternLevels[7] = one;
        patternLevels[8] = zero;
        PATTERN_LEVELS = CollectionUtils.listOf(patternLevels);
    }
}
