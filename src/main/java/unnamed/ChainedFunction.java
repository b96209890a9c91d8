/*
 * Single-argument callback whose behavior depends on kind. Kind 0 scrolls a ScrollState by a float
 * delta and reports how much of it was used. Any other kind places a PlaceableItem at offset 0,0
 * in the scope passed as the argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedFunction implements Function1
{
    public final int kind;
    public final Object target;
    
    public ChainedFunction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        int withinRange = 0;
        switch (kind) {
            case 0: {
                // Moves the position by the delta, clamped to the maximum; returns the consumed part when clamped.
                final ScrollState scrollState = (ScrollState)target;
                final float delta = (float)o;
                final IntState position = scrollState.position;
                // The accumulator carries the sub-pixel remainder of earlier calls, so fractional
                // deltas add up over time instead of being rounded away on each call.
                final float f = delta + position.getIntValue() + scrollState.accumulator;
                final float coerced = RangeUtils.coerceIn(f, 0.0f, scrollState.maxPosition.getIntValue());
                if (f == coerced) {
                    withinRange = 1;
                }
                final float consumed = coerced - position.getIntValue();
                final int round = Math.round(consumed);
                position.setIntValue(position.getIntValue() + round);
                // Example: position 10, accumulator 0.3, delta 2.5 and max 100 give f 12.8,
                // consumed 2.8 and round 3. The position becomes 13, the accumulator -0.2, and the
                // call returns 2.5.
                scrollState.accumulator = consumed - round;
                Float result = delta;
                if (withinRange == 0) {
                    result = consumed;
                }
                return result;
            }
            default: {
                final PlaceableItem placeable = (PlaceableItem)target;
                PlaceableItem.Scope.place((PlaceableItem.Scope)o, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
