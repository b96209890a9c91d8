/*
 * Works on pointer positions and deltas packed as two floats in one long, with x in the high 32
 * bits and y in the low 32 bits. Axis helpers keep one chosen component and move it into the x
 * slot for a horizontal direction or the y slot otherwise, zeroing the other slot.
 * applySmoothedVelocity averages recent positions held in the caller's SmoothingState, applies the
 * same projection, and feeds the result into a velocity tracker. accept requests the last location
 * through whichever API the location client supports.
 */
package unnamed;

import java.util.ArrayList;

public final class FloatLayoutMath implements RemoteInvocation {

    public static final FloatLayoutMath INSTANCE = new FloatLayoutMath();

    /**
     * True only for a sample that is pressed now but was not pressed in the previous sample.
     */
    public static final boolean isStoppedSample(PointerSample sample) {
        return sample.pressed && !sample.previousPressed;
    }

    public static final long getAxisOffset(
            PointerSample sample, EdgeDirection direction, IndirectPointerAxis axis) {
        // A null direction returns the position unchanged, whatever the axis is.
        if (direction == null) return sample.position;

        final long packedValue;
        float f;
        // Axis value 1 reads x and value 2 reads y. Any other value returns the raw position even
        // when a direction is given.
        switch (axis.value) {
            case 1 -> f = Float.intBitsToFloat((int) (sample.position >> 32));
            case 2 -> f = Float.intBitsToFloat((int) (sample.position & 0xFFFFFFFFL));
            default -> {
                return sample.position;
            }
        }
        // Example: position (3.0, 5.0) with axis 2 and direction Horizontal gives (5.0, 0.0); with
        // any other direction it gives (0.0, 5.0).
        if (direction == EdgeDirection.Horizontal) {
            packedValue = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(0f) & 0xFFFFFFFFL);
        } else {
            packedValue = ((long) Float.floatToRawIntBits(0f) << 32) | (Float.floatToRawIntBits(f) & 0xFFFFFFFFL);
        }

        return packedValue;
    }

    public static final long getAxisVelocity(
            PointerSample sample,
            EdgeDirection direction,
            IndirectPointerAxis axis) {
        // Same projection as getAxisOffset but applied to scrollDelta. An axis value other than 1
        // or 2 falls out of the switch and returns scrollDelta unchanged.
        long packedValue = sample.scrollDelta;
        if (direction == null) return packedValue;
        switch (axis.value) {
            case 1:
                float f1 = Float.intBitsToFloat((int) (packedValue >> 32));
                if (direction == EdgeDirection.Horizontal) {
                    packedValue =
                            ((long) Float.floatToRawIntBits(f1) << 32)
                                    | (Float.floatToRawIntBits(0f) & 0xFFFFFFFFL);
                } else {
                    packedValue =
                            ((long) Float.floatToRawIntBits(0f) << 32)
                                    | (Float.floatToRawIntBits(f1) & 0xFFFFFFFFL);
                }
                break;
            case 2:
                float f2 = Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
                if (direction == EdgeDirection.Horizontal) {
                    packedValue =
                            ((long) Float.floatToRawIntBits(f2) << 32)
                                    | (Float.floatToRawIntBits(0f) & 0xFFFFFFFFL);
                } else {
                    packedValue =
                            ((long) Float.floatToRawIntBits(0f) << 32)
                                    | (Float.floatToRawIntBits(f2) & 0xFFFFFFFFL);
                }
                break;
        }
        return packedValue;
    }

    public static final void applySmoothedVelocity(
            ScalarVelocityTracker tracker,
            PointerSample sample,
            EdgeDirection edgeDirection,
            IndirectPointerAxis pointerAxis,
            SmoothingState context,
            long momentUpdateOffset) {
        ArrayList samples = context.samples;
        boolean previousPressed = sample.previousPressed;
        // Raw coordinates are the defaults, used unchanged when the sample is not added to the
        // smoothing window.
        float x = Float.intBitsToFloat((int) (sample.position >> 32));
        float y = Float.intBitsToFloat((int) (sample.position & 0xFFFFFFFFL));
        // Despite its name, isStopped holds the current pressed state.
        boolean isStopped = sample.pressed;
        // On release (pressed before, not now), the window is emptied and its write index reset,
        // so the next gesture starts smoothing from scratch.
        if (!isStopped && previousPressed) {
            context.index = 0;
            samples.clear();
        }
        // The window is updated only for samples that are not a press-down and not a release, for
        // example pressed→pressed or unpressed→unpressed. A press-down or release passes its raw
        // position through.
        if (!isStoppedSample(sample) && (isStopped || !previousPressed)) {
            // keeps the last three samples in a ring and averages them per axis
            if (samples.size() == 3) {
                // Until three samples are held, the index stays 0 and samples are appended. After
                // that, slot index is overwritten and index advances, wrapping from 3 back to 0;
                // the fourth sample replaces slot 0 and leaves index at 1.
                samples.set(context.index++, sample);
            } else {
                samples.add(sample);
            }
            if (context.index == 3) context.index = 0;
            ArrayList xs = new ArrayList<>(samples.size());
            int size = samples.size();
            for (int i = 0; i < size; i++) {
                xs.add(Float.valueOf(Float.intBitsToFloat((int) (((PointerSample) samples.get(i)).position >> 32))));
            }
            // The current sample is already in the window, so with x values 1, 2 and 6 stored, x
            // becomes 3.
            x = (float) ListUtils.average(xs);
            ArrayList ys = new ArrayList<>(samples.size());
            int size1 = samples.size();
            for (int i = 0; i < size1; i++) {
                ys.add(Float.valueOf(Float.intBitsToFloat((int) (((PointerSample) samples.get(i)).position & 0xFFFFFFFFL))));
            }
            y = (float) ListUtils.average(ys);
        }

        long p =
                (((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL));

        // The projection below matches getAxisOffset, but an axis value other than 1 or 2 records
        // the smoothed, unprojected position and returns early.
        if (edgeDirection != null) {
            float v;
            switch (pointerAxis.value) {
                case 1:
                    v = Float.intBitsToFloat((int) (p >> 32));
                    break;
                case 2:
                    v = Float.intBitsToFloat((int) (p & 0xFFFFFFFFL));
                    break;
                default:
                    tracker.velocityTracker.addPosition(sample.uptime, PackedOffset.plus(p, momentUpdateOffset));
                    return;
            }
            if (edgeDirection == EdgeDirection.Horizontal) {
                p =
                        ((long) Float.floatToRawIntBits(v) << 32)
                                | (Float.floatToRawIntBits(0f) & 0xFFFFFFFFL);
            } else {
                p =
                        ((long) Float.floatToRawIntBits(0f) << 32)
                                | (Float.floatToRawIntBits(v) & 0xFFFFFFFFL);
            }
        }
        // The recorded position is the smoothed, possibly projected point combined with
        // momentUpdateOffset through PackedOffset.plus, stamped with the sample's uptime.
        tracker.velocityTracker.addPosition(sample.uptime, PackedOffset.plus(p, momentUpdateOffset));
    }

    @Override
    public void accept(Object obj, Object obj2) {
        TaskCompletion completion = (TaskCompletion) obj2;
        LocationClient query = (LocationClient) obj;
        LastLocationQuery config = new LastLocationQuery(Long.MAX_VALUE, 0, false, null);
        // Prefers the callback-based call, then the request-based one; both report through a
        // LocationStatusCallbackStub wrapping the completion. Only the last branch reads the
        // location synchronously and sets the result directly.
        if (query.hasFeature(LocationFeatures.LAST_LOCATION_WITH_CALLBACK)) {
            ((LocationService) query.getService()).getLastLocationWithCallback(config, new CallbackRegistration(4, null, new LocationStatusCallbackStub(completion), null, null));
        } else if (query.hasFeature(LocationFeatures.LAST_LOCATION_WITH_REQUEST)) {
            ((LocationService) query.getService()).getLastLocationWithRequest(config, new LocationStatusCallbackStub(completion));
        } else {
            completion.setResult(((LocationService) query.getService()).getLastLocation());
        }
    }
}
