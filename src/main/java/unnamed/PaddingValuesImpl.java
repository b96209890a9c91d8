/*
 * Immutable padding, in Dp, for four sides. Horizontal sides are stored as start and end and
 * mapped to left and right by layout direction. Construction rejects negative sides. Equality
 * compares the four sides with Dp.equals, and the hash combines their float hashes.
 */
package unnamed;

public final class PaddingValuesImpl implements PaddingValues {

    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // The non-short-circuit & evaluates all four comparisons. Any negative side fails the
        // requirement, and so does NaN, because comparisons with NaN are false.
        boolean valid = start >= 0.0f & top >= 0.0f & end >= 0.0f & bottom >= 0.0f;
        if (!valid) {
            Requirements.requirePositive("Padding must be non-negative");
        }
    }

    @Override
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // For example, with start 8 and end 16, Ltr gives a left padding of 8 and any other
        // direction gives 16.
        return layoutDirection == LayoutDirection.Ltr ? this.start : this.end;
    }

    @Override
    public final float calculateTopPadding() {
        return this.top;
    }

    @Override
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        // Mirrors the left calculation: Ltr maps right to end, and any other direction maps it to
        // start.
        return layoutDirection == LayoutDirection.Ltr ? this.end : this.start;
    }

    @Override
    public final float calculateBottomPadding() {
        return this.bottom;
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + Dp.toString(this.start) + ", top=" + Dp.toString(this.top) + ", end=" + Dp.toString(this.end) + ", bottom=" + Dp.toString(this.bottom) + ")";
    }

    @Override
    public final int hashCode() {
        // start, top and end are folded in order through HashCodes.mix with multiplier 31, and
        // bottom's float hash is added last.
        int result = HashCodes.mix(HashCodes.mix(Float.hashCode(this.start) * 31, 31, this.top), 31, this.end);
        return Float.hashCode(this.bottom) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PaddingValuesImpl)) {
            return false;
        } else {
            PaddingValuesImpl that = (PaddingValuesImpl) other;
            // Sides are compared in the order start, top, end, bottom, stopping at the first
            // mismatch.
            if (!Dp.equals(this.start, that.start)) {
                return false;
            } else if (!Dp.equals(this.top, that.top)) {
                return false;
            } else if (!Dp.equals(this.end, that.end)) {
                return false;
            } else {
                return Dp.equals(this.bottom, that.bottom);
            }
        }
    }

}
