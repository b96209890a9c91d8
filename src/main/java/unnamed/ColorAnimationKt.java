/*
 * Animates a packed color toward a target and reuses one color-space converter across
 * recompositions.
 */
package unnamed;

public final class ColorAnimationKt {
    static {
        // Builds a spring spec with fixed arguments when the class loads, and does not keep the
        // result.
        AnimationSpecs.spring(0.0f, 0.0f, null, 7);
    }

    public static final ValueSupplier3 animateColor(long targetValue, AnimationSpecification animationSpec, ComposeScope composer) {
        // The converter is rebuilt only when the target's color space has changed or nothing is
        // remembered yet, so another color in the same space reuses it.
        boolean changed = composer.changed(PackedColor.getColorSpace(targetValue));
        Object remembered = composer.rememberedValue();
        if (changed || remembered == ComposeScope.Companion.Empty) {
            ColorSpaceBase colorSpace = PackedColor.getColorSpace(targetValue);
            ColorToVectorFunction vectorConverter = ColorToVectorFunction.INSTANCE;
            ColorRangeClamp clamp = new ColorRangeClamp(colorSpace);
            TwoWayVectorConverter converter = new TwoWayVectorConverter<>(vectorConverter, clamp);
            composer.updateRememberedValue(converter);
            remembered = converter;
        }
        ColorVectorConverter converter2 = (ColorVectorConverter) remembered;
        return ValueAnimations.animate(new PackedColor(targetValue), converter2, animationSpec, "ColorAnimation", composer, 0);
    }
}
