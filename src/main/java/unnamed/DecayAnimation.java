/*
 * Decay animation that converts values to vectors and plays a fling on each vector dimension. The
 * constructor works out the target value, a duration equal to the longest per-dimension fling, and
 * a clamped end velocity. Value and velocity queries then sample a spline position from the start
 * vector and the initial velocity. The spec's velocity and value vectors are lazily created
 * scratch state, shared by every caller of that spec.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DecayAnimation<T, V extends AnimationVector> implements Animation<T, V> {

    public final DecaySpec spec;

    public final BidirectionalConverter<T, V> converter;

    public final T initialValue;

    public final V startVector;

    /**
     * A copy of the initial velocity. getVelocityAt and getValueAt read each dimension's starting
     * velocity from it.
     */
    public final V endVector;

    public final T startValue;

    /**
     * Fling time of the slowest dimension, in nanoseconds. This is the length of the whole
     * animation.
     */
    public final long durationNanos;

    /**
     * Velocity at the end of the fling, with each component clamped to plus or minus the spec's
     * absolute bound. It is returned once the animation has finished.
     */
    public final V targetVector;

    public DecayAnimation(SpecProvider<T> provider,
                          BidirectionalConverter<T, V> converter,
                          T initialValue,
                          V initialVelocity) {
        spec = provider.getSpec();
        this.converter = converter;
        this.initialValue = initialValue;
        startVector = (V) converter.forward().invoke(initialValue);
        endVector = (V) Surface.copy(initialVelocity);
        // startValue is the decay target converted back to T. getTargetValue returns it, and
        // getValueAt returns it once finished.
        startValue = (T) converter.inverse().invoke(this.spec.getTarget(startVector, initialVelocity));
        // The velocity vector is created with the start vector's size, and its size sets how many
        // dimensions the duration loop visits.
        if (spec.velocityVector == null) {
            spec.velocityVector = startVector.newZeroVector();
        }

        int size = spec.velocityVector.getSize();
        long maxDurationNanos = 0L;

        for (int dim = 0; dim < size; ++dim) {
            FloatDecaySpec floatSpec = spec.floatSpec;
            startVector.getClass();
            float initialDimensionVelocity = initialVelocity.get(dim);

            // fling duration in milliseconds, converted to nanoseconds
            long dimensionDuration = (long) (Math.exp(floatSpec.flingCalculator.getSplineDeceleration(initialDimensionVelocity)
                    / (FlingConstants.DECELERATION_RATE - 1.0)) * 1000.0) * 1000000L;
            // The fling time is truncated to whole milliseconds before it is scaled to
            // nanoseconds. The maximum is kept, so dimensions of 300 ms and 450 ms give
            // 450,000,000 ns.
            maxDurationNanos = Math.max(maxDurationNanos, dimensionDuration);

        }
        durationNanos = maxDurationNanos;

        targetVector = (V) Surface.copy(spec.getVelocity(durationNanos, startVector, initialVelocity));
        for (int dim = 0; dim < targetVector.getSize(); ++dim) {
            float clampedVel = MathUtils3.clamp(targetVector.get(dim), -spec.getAbsoluteBound(), spec.getAbsoluteBound());
            targetVector.set(dim, clampedVel);
        }
    }


    /**
     * Always false. Completion at a particular time is checked through isFinishedAt instead.
     */
    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final long getDurationNanos() {
        return durationNanos;
    }

    @Override
    public final BidirectionalConverter<T, V> getConverter() {
        return converter;
    }

    @Override
    public final V getVelocityAt(long timeNanos) {
        return isFinishedAt(timeNanos) ? targetVector : (V) spec.getVelocity(timeNanos, startVector, endVector);
    }

    @Override
    public final T getValueAt(long timeNanos) {
        if (isFinishedAt(timeNanos)) return startValue;

        Function1<V, T> fromVector = converter.inverse();
        DecaySpec spec = this.spec;
        // The value vector is reused by every call, so each call overwrites the components written
        // by the previous one before converting them back to T.
        if (spec.valueVector == null) {
            spec.valueVector = startVector.newZeroVector();
        }
        int size = spec.valueVector.getSize();
        for (int dim = 0; dim < size; ++dim) {
            FloatDecaySpec floatSpec = spec.floatSpec;
            float initialDimensionValue = startVector.get(dim);
            float initialDimensionVelocity = endVector.get(dim);
            // Play time is truncated to whole milliseconds before the fraction is taken.
            long playTimeMillis = timeNanos / 1000000L;
            FlingCalculator.FlingInfo flingInfo = floatSpec.flingCalculator.flingInfo(initialDimensionVelocity);
            long flingDuration = flingInfo.duration;
            // For example, 100,000,000 ns gives 100 ms, and a 400 ms fling then gives a fraction
            // of 0.25. A zero-length fling uses fraction 1 instead of dividing by zero.
            float fraction = flingDuration > 0L ? (float) playTimeMillis / flingDuration : 1.0F;
            float distance = flingInfo.distance;
            // The position is the start component plus the distance coefficient times the fling
            // distance, signed by the direction of the initial velocity.
            spec.valueVector.set(dim, Math.signum(flingInfo.initialVelocity) * distance
                    * FlingSpline.flingPosition(fraction).distanceCoefficient + initialDimensionValue);
        }
        return (T) fromVector.invoke(spec.valueVector);
    }

    @Override
    public final T getTargetValue() {
        return startValue;
    }


}
