/*
 * A composable that draws a painter into a Surface, with an optional tint, and adds a default size
 * when the painter gives no usable size. The changed and defaults flags decide whether the body
 * can be skipped. The default color comes from LocalDefaults. The tint ColorCacheKey is remembered
 * and is rebuilt only when the color changes or nothing has been stored yet. endRestartGroup can
 * return a scope whose block reruns the function.
 */
package unnamed;

public final class PainterImageKt {
    /**
     * Used when the painter's size is unspecified or both of its dimensions are infinite. It is
     * built by layout.b.f from Dimens.DefaultSize.
     */
    public static final Modifier defaultModifier = androidx.compose.foundation.layout.b.f(Modifier.Companion.INSTANCE, Dimens.DefaultSize);

    // The changed and defaults bit flags track which arguments changed and which use their defaults.
    public static final void PainterImage(PainterInput painterInput, Modifier modifier, long color, ComposeScope composeScope, int changed, int defaults) {
        WarningsCounter composer = composeScope.startRestartGroup(-2142239481);
        // The painter slot uses 4 for changed and 2 for unchanged.
        int dirty = changed | (composer.changed(painterInput) ? 4 : 2);
        ColorCacheKey tintFilter = null;
        if ((changed & 0x30) == 0) {
            // Slot 0x30 is filled only when the caller left it unset.
            dirty |= composer.changedInstance(null) ? 32 : 16;
        }
        int modifierDefaulted = defaults & 4;
        // A defaulted modifier sets 0x180; otherwise the modifier slot gets 256 if changed or 128
        // if not. The color slot gets 2048 when the color is not defaulted and changed, and 1024
        // otherwise.
        int flags = (modifierDefaulted != 0 ? dirty | 0x180 : dirty | (composer.changedInstance(modifier) ? 256 : 128))
                | ((defaults & 8) == 0 && composer.changed(color) ? 2048 : 1024);
        Modifier usedModifier;
        // Mask 0x493 covers bit 0 and the low bit of each slot. The result 1170 (0x492) means
        // every slot holds its unchanged bit and bit 0 is clear, so the body may be skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            composer.startDefaults();
            Modifier empty = Modifier.Companion.INSTANCE;
            // With bit 0 of changed set and the composer not skipping, the passed modifier and
            // color are kept. Only the color slot bits are cleared when the color was defaulted.
            if ((changed & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    flags &= ~0x1c00;
                }
                usedModifier = modifier;
            } else {
                if (modifierDefaulted != 0) {
                    usedModifier = empty;
                } else {
                    usedModifier = modifier;
                }
                if ((defaults & 8) != 0) {
                    // Clearing the color slot leaves it at 0, so the check below falls back to
                    // composer.changed(color).
                    color = ((PackedColor) composer.consume(LocalDefaults.defaultLocal)).packedValue;
                    flags &= ~0x1c00;
                }
            }
            composer.endDefaults();
            // Slot 2048 gives 1. Slot 1024 gives 0, because 0x400 ^ 0xc00 is 2048, which passes
            // the <= test. A cleared slot gives 0xc00, which is above 2048, so
            // composer.changed(color) decides.
            int colorInvalid = ((flags & 0x1c00 ^ 0xc00) <= 2048 || !composer.changed(color)) && (flags & 0xc00) != 2048 ? 0 : 1;
            Object remembered = composer.rememberedValue();
            if (colorInvalid != 0 || remembered == ComposeScope.Companion.Empty) {
                // An Unspecified color leaves tintFilter null, and that null is remembered and
                // passed on as the color cache.
                if (!PackedColor.isSame(color, PackedColor.Unspecified)) {
                    tintFilter = new ColorCacheKey(color, 5);
                }
                composer.updateRememberedValue(tintFilter);
                remembered = tintFilter;
            }
            ColorCache colorCache = (ColorCache) remembered;
            composer.startReplaceableGroup(-536832197);
            composer.endReplaceableGroup(false);
            Modifier sizeModifier;
            // 9205357640488583168L packs two NaN halves: the unspecified size.
            if (!PackedSizes.areEqual(painterInput.getSize(), 9205357640488583168L)) {
                long size = painterInput.getSize();
                // The painter's size adds no modifier unless both the width and the height are
                // infinite. For example, width 24 with an infinite height is still usable.
                if (!Float.isInfinite(Float.intBitsToFloat((int) (size >> 32)))
                        || !Float.isInfinite(Float.intBitsToFloat((int) (size & 0xffffffffL)))) {
                    sizeModifier = empty;
                } else {
                    sizeModifier = defaultModifier;
                }
            } else {
                sizeModifier = defaultModifier;
            }
            // The chain of the caller's modifier and the size modifier is passed to draw.a.a with
            // painterInput and colorCache, and the result goes to Surface.
            SurfaceKt2.Surface(androidx.compose.ui.draw.a.a(usedModifier.then(sizeModifier), painterInput, colorCache).then(empty), composer, 0);
        } else {
            // The body is skipped, and the passed modifier is what the restart block captures.
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The block captures the resolved modifier and color together with the original
            // changed and defaults bits.
            restartScope.block = new PainterImageRestartBlock(painterInput, usedModifier, color, changed, defaults);
        }
    }
}
