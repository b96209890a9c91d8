/*
 * Turns a ColorVector into a PackedColor: it clamps the four components into fixed ranges, builds
 * an Oklab color from them and converts that color into the color space held in transform.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorRangeClamp extends Lambda implements Function1 {
    public final ColorSpaceBase transform;

    public ColorRangeClamp(ColorSpaceBase colorSpaceBase) {
        super(1);
        this.transform = colorSpaceBase;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorVector colorVector = (ColorVector) obj;
        // Lightness and alpha are limited to 0..1 and both axes to -0.5..0.5; for example
        // lightness 1.2 and axisA -0.7 become 1.0 and -0.5 before the Oklab color is built.
        float lightness = colorVector.lightness < 0.0f ? 0.0f : colorVector.lightness;
        if (lightness > 1.0f) {
            lightness = 1.0f;
        }
        float axisA = colorVector.axisA < -0.5f ? -0.5f : colorVector.axisA;
        if (axisA > 0.5f) {
            axisA = 0.5f;
        }
        float axisB = colorVector.axisB;
        if (axisB < -0.5f) {
            axisB = -0.5f;
        }
        if (axisB > 0.5f) {
            axisB = 0.5f;
        }
        float alpha = 0.0f;
        if (!(colorVector.alpha < 0.0f)) {
            alpha = colorVector.alpha;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        return new PackedColor(PackedColor.applyConversion(ColorKt.Color(lightness, axisA, axisB, alpha, ColorSpaces.Oklab), this.transform));
    }
}
