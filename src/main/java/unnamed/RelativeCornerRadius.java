/*
 * A corner radius given as a fraction of a rectangle's shorter side, with equality based on that
 * fraction alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerRadius implements CornerRadius {
    public final float fraction;

    public RelativeCornerRadius(float f) {
        this.fraction = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeCornerRadius)) {
            return false;
        }
        RelativeCornerRadius relativeCornerRadius = (RelativeCornerRadius) obj;
        return this.fraction == relativeCornerRadius.fraction;
    }

    @Override
    public final int hashCode() {
        // Hashes the single boxed fraction, the same field that equals compares.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.fraction)});
    }

    @Override
    public final float computeRadius(RectF rectF) {
        // Example: a 100 by 40 rectangle with fraction 0.5 gives min(100, 40) * 0.5 = 20.
        return Math.min(rectF.width(), rectF.height()) * this.fraction;
    }
}
