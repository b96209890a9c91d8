/*
 * Builds graphics layer modifiers that use the center transform origin and default shadow colors.
 * Bits of mask put chosen arguments back to their defaults.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerModifiers {
    public static GraphicsLayerCache sharedLayerCache;

    /**
     * Appends a BlockModifier that wraps the block after the given modifier.
     */
    public static final UiModifier modifierWithBlock(UiModifier modifier, Function1<? super PlayerControlListener, Unit> block) {
        return modifier.then(new BlockModifier(block));
    }

    public static UiModifier createGraphicsLayerModifier(final float scaleX, final float scaleY, final float alpha, final float translationX, FrameProvider shape, int mask) {
        // Mask bits 1, 2, 4 and 32 reset scaleX, scaleY, alpha and translationX to 1, 1, 1 and 0.
        // Bit 2048 picks the default rectangle shape. For example, mask 5 resets scaleX and alpha,
        // and keeps scaleY and translationX as given.
        float scaleX2 = (mask & 1) != 0 ? 1.0f : scaleX;
        float scaleY2 = (mask & 2) != 0 ? 1.0f : scaleY;
        float alpha2 = (mask & 4) != 0 ? 1.0f : alpha;
        float translationX2 = (mask & 32) != 0 ? 0.0f : translationX;
        final long transformOrigin = TransformOrigins.Center;
        FrameProvider shape2 = (mask & 2048) != 0 ? RectangleShapes.Default : shape;
        final boolean clip = false;
        final long ambientShadowColor = ColorConstants.DefaultShadow;
        final long spotShadowColor = ColorConstants.DefaultShadow;
        return new GraphicsLayerModifier(scaleX2, scaleY2, alpha2, translationX2, transformOrigin, shape2, clip, ambientShadowColor, spotShadowColor);
    }

    /**
     * Only alpha and shape vary here. Scale is fixed at 1, translation at 0, and clip is true,
     * whereas the layer built above leaves clip false.
     */
    public static UiModifier applyAlpha(UiModifier modifier, float alpha, FrameProvider shape, int mask) {
        float alpha2 = (mask & 4) != 0 ? 1.0f : alpha;
        final long transformOrigin = TransformOrigins.Center;
        FrameProvider shape2 = (mask & 2048) != 0 ? RectangleShapes.Default : shape;
        final long ambientShadowColor = ColorConstants.DefaultShadow;
        final long spotShadowColor = ColorConstants.DefaultShadow;
        return modifier.then(new GraphicsLayerModifier(1.0f, 1.0f, alpha2, 0.0f, transformOrigin, shape2, true, ambientShadowColor, spotShadowColor));
    }
}
