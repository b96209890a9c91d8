/*
 * Tracks a scroll offset, a scroll range and the last laid-out rectangle for a scrolling layout
 * along one orientation. On each layout it shifts the offset so that a moved rectangle comes into
 * view.
 */
package unnamed;

public final class ScrollLayoutState {
    public static final CompositionPair defaultSpring;
    public final AnimatableFloat offsetAnimatable;
    public final AnimatableFloat sizeAnimatable;
    public final StateHolder3<EdgeDirection> boundedAnimatable;
    public final ParcelableIndex indexAnimatable;
    public long lastTimestamp;
    public EmptyResult lastLayoutInfo;

    static {
        SpringConfig springConfig = new SpringConfig();
        SpringAnimationSpec springAnimationSpec = new SpringAnimationSpec(1);
        SpringAnimationFactory springAnimationFactory = new SpringAnimationFactory(springConfig);
        SpringRegistry.parcelableId(1, springAnimationSpec);
        defaultSpring = new CompositionPair(springAnimationFactory, springAnimationSpec);
    }

    public ScrollLayoutState(EdgeDirection edgeDirection, float f) {
        this.offsetAnimatable = new AnimatableFloat(f);
        this.sizeAnimatable = new AnimatableFloat(0.0f);
        this.indexAnimatable = new ParcelableIndex(0);
        this.lastLayoutInfo = EmptyResult.EMPTY;
        this.lastTimestamp = TextRangeConstants.UNSPECIFIED;
        this.boundedAnimatable = new StateHolder3<>(edgeDirection, CommonUtils.structuralEqualityPolicy);
    }

    public ScrollLayoutState() {
        this(EdgeDirection.Vertical);
    }

    public final void updateLayout(EdgeDirection edgeDirection, EmptyResult emptyResult, int i, int i2) {
        // The scroll range is i2 − i, and the offset is clamped into 0 to that range at the end of
        // every call.
        float size = (float) (i2 - i);
        this.sizeAnimatable.setValue(size);
        float start = emptyResult.left;
        float top = emptyResult.top;
        EmptyResult lastLayoutInfo = this.lastLayoutInfo;
        // The offset shifts only when the rectangle's left or top differs from the last one
        // recorded.
        if (start != lastLayoutInfo.left || top != lastLayoutInfo.top) {
            boolean vertical = edgeDirection == EdgeDirection.Vertical;
            if (vertical) {
                start = top;
            }
            float end = vertical ? emptyResult.bottom : emptyResult.right;
            float value = this.offsetAnimatable.getValue();
            float viewport = (float) i;
            float value2 = value + viewport;
            // With offset o and viewport i, the shift is end − (o + i) when the end passes o + i,
            // or when the start is before o and the span exceeds i. It is start − o when the start
            // is before o and the span fits, and 0 otherwise. For example, o = 100, i = 200, start
            // 150 and end 350 shift by 50.
            float f = end > value2 || start < value && end - start > viewport ? end - value2 : start < value && end - start <= viewport ? start - value : 0.0f;
            this.offsetAnimatable.setValue(this.offsetAnimatable.getValue() + f);
            this.lastLayoutInfo = emptyResult;
        }
        this.offsetAnimatable.setValue(MathUtils3.coerceIn(this.offsetAnimatable.getValue(), 0.0f, size));
        // Stores the viewport length i in indexAnimatable.
        this.indexAnimatable.setValue(i);
    }

    public ScrollLayoutState(EdgeDirection edgeDirection) {
        this(edgeDirection, 0.0f);
    }
}
