/*
 * Layout node that forwards intrinsic queries and parent data to a delegate, but in measure sizes
 * itself from one of the delegate's intrinsic sizes along one axis. sizeMode picks the min or max
 * intrinsic, orientation picks the axis, and the cross axis takes the constraint's maximum.
 */
package unnamed;

public final class SizeConstrainedWrapper implements MeasurableNode {
    public final IntrinsicMeasurer delegate;
    public final IntrinsicAxis orientation;
    public final IntrinsicBound sizeMode;

    public SizeConstrainedWrapper(IntrinsicMeasurer delegate, IntrinsicBound sizeMode, IntrinsicAxis orientation) {
        this.delegate = delegate;
        this.sizeMode = sizeMode;
        this.orientation = orientation;
    }

    @Override
    public final Object getParentData() {
        return this.delegate.getParentData();
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return this.delegate.minIntrinsicWidth(i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return this.delegate.maxIntrinsicWidth(i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return this.delegate.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return this.delegate.maxIntrinsicHeight(i);
    }

    @Override
    public final PlacedResult measure(long constraints) {
        IntrinsicAxis axis = this.orientation;
        IntrinsicAxis widthAxis = IntrinsicAxis.Width;
        IntrinsicBound bound = this.sizeMode;
        // On the width axis the width is the delegate's intrinsic width for the maximum height;
        // the height is that maximum when bounded, else 32767. For example, Max mode with a
        // bounded max height of 200 and an intrinsic width of 80 gives 80 by 200.
        if (axis == widthAxis) {
            return new FixedSizePlacement(bound == IntrinsicBound.Max ? this.delegate.maxIntrinsicWidth(LayoutConstraints.getMaxHeight(constraints)) : this.delegate.minIntrinsicWidth(LayoutConstraints.getMaxHeight(constraints)), LayoutConstraints.hasBoundedHeight(constraints) ? LayoutConstraints.getMaxHeight(constraints) : 32767);
        }
        // On the height axis the roles swap: width is the bounded max width or 32767, and height
        // is the min or max intrinsic height for the maximum width.
        return new FixedSizePlacement(LayoutConstraints.hasBoundedWidth(constraints) ? LayoutConstraints.getMaxWidth(constraints) : 32767, bound == IntrinsicBound.Max ? this.delegate.maxIntrinsicHeight(LayoutConstraints.getMaxWidth(constraints)) : this.delegate.minIntrinsicHeight(LayoutConstraints.getMaxWidth(constraints)));
    }
}
