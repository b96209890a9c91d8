/*
 * Estimates height constraints for a given number of text lines: lineOffset measures one-line and
 * two-line layouts once per instance, then extrapolates linearly. Factory.obtain returns an
 * existing instance when the font resolver, merged style, density and layout direction all match.
 * Otherwise it builds a new one and stores it in the static cachedInstance slot.
 */
package unnamed;

public final class TextMeasureCache {
    public final Constraints fontFamilyResolver;
    public final TextStyle2 textStyle;
    public final DensityScale density;
    public final FontSource.Resolver layoutDirection;
    public final TextStyle2 resolvedStyle;
    /**
     * NaN means not yet measured; lineOffset fills cachedOffset and cachedScale together on first
     * use.
     */
    public float cachedOffset;
    public float cachedScale;

    /**
     * A single slot shared by all callers; each newly built instance replaces the previous one.
     */
    public static TextMeasureCache cachedInstance;

    public static final class Factory {
        public static TextMeasureCache obtain(TextMeasureCache cachedInstance, Constraints fontFamilyResolver, TextStyle2 textStyle, DensityConverter density, FontSource.Resolver layoutDirection) {
            TextStyle2 resolvedStyle2;
            // The caller's instance is tried first, then the static slot. Resolvers and layout
            // directions match only by reference, styles by equals after merging the requested
            // style, and density by its density value.
            if (cachedInstance != null && fontFamilyResolver == cachedInstance.fontFamilyResolver) {
                TextStyle2 textStyle2 = cachedInstance.textStyle;
                resolvedStyle2 = TextStyleUtils.merge(textStyle, fontFamilyResolver);
                if (resolvedStyle2.equals(textStyle2) && density.getDensity() == cachedInstance.density.density && layoutDirection == cachedInstance.layoutDirection) {
                    return cachedInstance;
                }
            }
            TextMeasureCache cachedInstance2 = TextMeasureCache.cachedInstance;
            if (cachedInstance2 != null && fontFamilyResolver == cachedInstance2.fontFamilyResolver) {
                TextStyle2 textStyle2 = cachedInstance2.textStyle;
                resolvedStyle2 = TextStyleUtils.merge(textStyle, fontFamilyResolver);
                if (resolvedStyle2.equals(textStyle2) && density.getDensity() == cachedInstance2.density.density && layoutDirection == cachedInstance2.layoutDirection) {
                    return cachedInstance2;
                }
            }
            resolvedStyle2 = TextStyleUtils.merge(textStyle, fontFamilyResolver);
            // Density and font scale are copied into a new DensityScale.
            DensityScale densityScale = new DensityScale(density.getDensity(), density.getFontScale());
            TextMeasureCache newInstance = new TextMeasureCache(fontFamilyResolver, resolvedStyle2, densityScale, layoutDirection);
            TextMeasureCache.cachedInstance = newInstance;
            return newInstance;
        }
    }

    public TextMeasureCache(Constraints fontFamilyResolver, TextStyle2 textStyle, DensityScale density, FontSource.Resolver layoutDirection) {
        this.fontFamilyResolver = fontFamilyResolver;
        this.textStyle = textStyle;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.resolvedStyle = TextStyleUtils.merge(textStyle, fontFamilyResolver);
        this.cachedOffset = Float.NaN;
        this.cachedScale = Float.NaN;
    }

    public final long lineOffset(int lineIndex, long measureConstraints) {
        // cachedOffset becomes the one-line height, and cachedScale the extra height the second
        // line adds.
        if (Float.isNaN(this.cachedOffset) || Float.isNaN(this.cachedScale)) {
            DensityScale density = this.density;
            float lineA = TextLayouter.layout(
                    MeasureText.LINE_A,
                    this.resolvedStyle,
                    ConstraintsPacker.packMeasure(0, 0, 15),
                    density,
                    this.layoutDirection,
                    1,
                    96
            ).getHeight();

            float lineB = TextLayouter.layout(
                    MeasureText.LINE_B,
                    this.resolvedStyle,
                    ConstraintsPacker.packMeasure(0, 0, 15),
                    density,
                    this.layoutDirection,
                    2,
                    96
            ).getHeight() - lineA;

            this.cachedOffset = lineA;
            this.cachedScale = lineB;
        }

        int width;
        // A single line takes its value from the constraints through lastLine instead of the
        // formula.
        if (lineIndex == 1) {
            width = ConstraintUnpacker.lastLine(measureConstraints);
        } else {
            // f = a + b(n-1)
            width = Math.round(this.cachedOffset + this.cachedScale * (lineIndex - 1));
            // Example: offset 20 and scale 18 with lineIndex 3 give 56, which is then clamped to
            // between 0 and maxHeight.
            width = Math.max(0, width);
            width = Math.min(ConstraintUnpacker.maxHeight(measureConstraints), width);
        }

        // Only the third packed value is new; min width, min height and max height carry over from
        // the input constraints.
        long result = ConstraintsPacker.pack(
                ConstraintUnpacker.minWidth(measureConstraints),
                ConstraintUnpacker.minHeight(measureConstraints),
                width,
                ConstraintUnpacker.maxHeight(measureConstraints)
        );
        return result;
    }
}
