/*
 * Turns a packed maximum velocity into a packed fling velocity. Each component is passed to its
 * axis model in FlingDecayModel, and the two results are packed again.
 */
package unnamed;

public final class ScalarVelocityTracker
{
    public final FlingDecayModel flingDecay = new FlingDecayModel();
    public final long calculateFlingVelocity(long offset) {
        final FlingDecayModel flingDecay = this.flingDecay;
        flingDecay.getClass();
        // Both components must be strictly positive; a zero, negative or NaN component triggers
        // reportError with the packed value described.
        if (!(PackedVelocity.getX(offset) > 0.0f) || !(PackedVelocity.getY(offset) > 0.0f)) {
            Checks.reportError("maximumVelocity should be a positive value. You specified=" + PackedVelocity.describe(offset));
        }
        return MiscUtils2.packFloats(flingDecay.horizontal.velocityFor(PackedVelocity.getX(offset)), flingDecay.vertical.velocityFor(PackedVelocity.getY(offset)));
    }
}
