/*
 * Producer whose behaviour is picked by kind: kind 0 decides which anchor an AnchoredDragState
 * should target, and any other kind sets a MutableStateHolder to false and returns Unit. target
 * must have the type that kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;

public final class IndexedSupplier implements Producer {
    public final int kind;
    public final Object target;

    public IndexedSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AnchoredDragState state = (AnchoredDragState) target;
                    Object value = state.dragTarget.getValue();
                    // An explicit drag target wins. Otherwise a NaN offset falls back to the
                    // current value, and so does an offset equal to the current anchor's position
                    // or a NaN position.
                    if (value == null) {
                        float offset = state.offset.getFloatValue();
                        boolean offsetIsNaN = Float.isNaN(offset);
                        ObservableState currentValue = state.currentValue;
                        if (!offsetIsNaN) {
                            Object current = currentValue.getValue();
                            FloatTransform positionalThreshold = state.positionalThreshold;
                            DragAnchors anchors = state.getAnchors();
                            float currentPosition = anchors.positionOf(current);
                            float velocityThreshold = ((Number) state.velocityThreshold.invoke()).floatValue();
                            if (currentPosition != offset && !Float.isNaN(currentPosition)) {
                                if (currentPosition < offset) {
                                    // A non-positive velocityThreshold result picks the nearest
                                    // anchor ahead of the offset outright; getClass() throws
                                    // NullPointerException if closestAnchor gave null.
                                    if (0.0F >= velocityThreshold) {
                                        value = anchors.closestAnchor(offset, true);
                                        value.getClass();
                                        return value;
                                    }
                                    value = anchors.closestAnchor(offset, true);
                                    value.getClass();
                                    // Otherwise that anchor is taken only once offset reaches
                                    // currentPosition plus the positional threshold of the gap.
                                    // With current at 0, the anchor ahead at 100 and a threshold
                                    // of 50, offset 60 moves on while 40 stays on current.
                                    if (!(offset < Math.abs(Math.abs(((Number) positionalThreshold.invoke(Float.valueOf(Math.abs(anchors.positionOf(value) - currentPosition))))
                                            .floatValue()) + currentPosition))) {
                                        return value;
                                    }
                                } else {
                                    // Mirror of the forward case, taking the nearest anchor
                                    // behind.
                                    if (0.0F <= -velocityThreshold) {
                                        value = anchors.closestAnchor(offset, false);
                                        value.getClass();
                                        return value;
                                    }
                                    value = anchors.closestAnchor(offset, false);
                                    value.getClass();
                                    // Moving backwards, the threshold is measured down from
                                    // currentPosition: current at 100, the anchor behind at 0 and
                                    // a threshold of 50 give 50, so offset 40 switches and 70
                                    // stays. Negative offsets switch only when their magnitude
                                    // reaches the threshold.
                                    float threshold = Math.abs(currentPosition - Math.abs(((Number) positionalThreshold.invoke(Float.valueOf(Math.abs(currentPosition
                                            - anchors.positionOf(value))))).floatValue()));
                                    if (offset < 0.0F ? !(Math.abs(offset) < threshold) : !(offset > threshold)) {
                                        return value;
                                    }
                                }
                            }
                            value = current;
                        } else {
                            value = currentValue.getValue();
                        }
                    }
                    return value;
                }
            default:
                ((MutableStateHolder) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
