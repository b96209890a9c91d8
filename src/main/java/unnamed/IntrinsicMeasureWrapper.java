/*
 * Lets a measurable that only answers intrinsic queries be used where a measurable is required.
 * measure returns a fixed-size result whose measured side comes from the wrapped min or max
 * intrinsic query, while intrinsic queries and parent data pass straight through. direction picks
 * which side is computed, and sizePolicy picks min or max.
 */
package unnamed;

public final class IntrinsicMeasureWrapper implements Measurable {
    public final IntrinsicMeasurable measurable;
    public final IntrinsicMinMax sizePolicy;
    public final IntrinsicDimension direction;

    public IntrinsicMeasureWrapper(IntrinsicMeasurable measurable, IntrinsicMinMax sizePolicy, IntrinsicDimension direction) {
        this.measurable = measurable;
        this.sizePolicy = sizePolicy;
        this.direction = direction;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        return this.measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        return this.measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final MeasuredNode measure(long constraints) {
        int size;
        IntrinsicMinMax max = IntrinsicMinMax.Max;
        IntrinsicMeasurable measurable = this.measurable;
        // 32767 stands in for an unbounded dimension
        if (this.direction == IntrinsicDimension.Width) {
            if (this.sizePolicy == max) {
                // For width, the intrinsic query uses the constraint's max height as the available
                // height. For example, policy Max with a max height of 200 calls
                // maxIntrinsicWidth(200).
                size = measurable.maxIntrinsicWidth(Constraints.maxHeight(constraints));
            } else {
                size = measurable.minIntrinsicWidth(Constraints.maxHeight(constraints));
            }
            // The width result keeps the max height as its other side when that height is bounded.
            return new FixedSizeResult(size, Constraints.hasBoundedHeight(constraints) ? Constraints.maxHeight(constraints) : 32767);
        }
        // The height direction mirrors the width case with the axes swapped: the query takes the
        // max width, and the result keeps the bounded max width.
        if (this.sizePolicy == max) {
            size = measurable.maxIntrinsicHeight(Constraints.maxWidth(constraints));
        } else {
            size = measurable.minIntrinsicHeight(Constraints.maxWidth(constraints));
        }
        return new FixedSizeResult(Constraints.hasBoundedWidth(constraints) ? Constraints.maxWidth(constraints) : 32767, size);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        return this.measurable.minIntrinsicHeight(width);
    }

    @Override
    public final Object getParentData() {
        return this.measurable.getParentData();
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        return this.measurable.maxIntrinsicHeight(width);
    }
}
