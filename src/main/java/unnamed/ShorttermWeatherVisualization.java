/*
 * Immutable value holding what one short-term weather view shows: a visualization id, a day or
 * night flag, the sky state and the background gradient. equals, hashCode and toString all use
 * these same four fields, so two instances with equal fields behave as one key in hash
 * collections.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import ch.admin.meteoswiss.v3.home.model.VisualizationId;
import kotlin.jvm.internal.Intrinsics;

public final class ShorttermWeatherVisualization {
    public final GradientDrawable backgroundGradient;
    public final SkyState celestialObject;
    public final boolean isDayTime;
    public final VisualizationId visualizationId;

    public ShorttermWeatherVisualization(VisualizationId visualizationId, boolean isDayTime, SkyState celestialObject, GradientDrawable backgroundGradient) {
        this.visualizationId = visualizationId;
        this.isDayTime = isDayTime;
        this.celestialObject = celestialObject;
        this.backgroundGradient = backgroundGradient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // visualizationId is compared with ==, which for an enum-like id means identity of the
            // constant.
            if ((obj instanceof ShorttermWeatherVisualization) && this.visualizationId == ((ShorttermWeatherVisualization) obj).visualizationId) {
                ShorttermWeatherVisualization shorttermWeatherVisualization = (ShorttermWeatherVisualization) obj;
                // celestialObject is compared null-tolerantly through Intrinsics.areEqual, while
                // backgroundGradient is compared with its own equals, so it must be non-null here.
                if (this.isDayTime == shorttermWeatherVisualization.isDayTime && Intrinsics.areEqual(this.celestialObject, shorttermWeatherVisualization.celestialObject) && this.backgroundGradient.equals(shorttermWeatherVisualization.backgroundGradient)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id hash is scaled by 31 before the day-time flag is mixed in, following the usual
        // 31-multiplier chain that continues on the next line.
        int combined = EnumUtils.combineHash(this.visualizationId.hashCode() * 31, 31, this.isDayTime);
        return ((this.celestialObject.hashCode() + combined) * 31) + this.backgroundGradient.hashCode();
    }

    @Override
    public final String toString() {
        return "ShorttermWeatherVisualization(visualizationId=" + this.visualizationId + ", isDayTime=" + this.isDayTime + ", celestialObject=" + this.celestialObject + ", backgroundGradient=" + this.backgroundGradient + ')';
    }
}
