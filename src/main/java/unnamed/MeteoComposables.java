/*
 * Composables that show content in a popup. ContentSection remembers an AlignedPositionProvider
 * and hands the content to PopupHost. DirectionalSection works out start or end alignment, adds
 * remembered semantics and wraps its content in a remembered lambda for ContentSection.
 * IndicatorIcon draws a fixed-size indicator, and drawShadow paints into a bitmap and a canvas
 * kept in ShadowCache. Each composable skips its body when nothing has changed and registers a
 * restart object that carries the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import android.graphics.Bitmap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MeteoComposables {
    public static final void ContentSection(ContentSlot contentSlot, ContentState2 contentState, ComposableContent content, Composer composeScope, int changed) {
        Composer composer = composeScope.startRestartGroup(-1090171650);
        int dirty;
        // Each parameter owns three bits of changed: 2 means unchanged and 4 means changed,
        // shifted by three per parameter. When both are 0, the composer compares the argument
        // itself, by instance if the third bit is set.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(contentSlot) : composer.changedInstance(contentSlot)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        int set = 1;
        // The mask 0x93 covers bit 0 and the unchanged bit of all three parameters. The body is
        // skipped only when dirty shows 2, 16 and 128 (146), bit 0 is clear and the composer
        // allows skipping.
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            // The provider is rebuilt when contentState or contentSlot is flagged as changed, or
            // when contentSlot's third bit is set and the composer sees a change.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | (((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changed(contentSlot))) ? 0 : set);
            Object remembered = composer.rememberedValue();
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new AlignedPositionProvider(contentState, contentSlot);
                composer.updateRememberedValue(remembered);
            }
            // Shifting by 3 and masking with 0x1c00 moves content's bits up one slot, to where
            // show expects its fourth argument. The fixed 0x180 is added for the third argument.
            PopupHost.show((AlignedPositionProvider) remembered, null, new PopupOptions(false, SecurePolicy.Inherit, false), content, composer, dirty << 3 & 0x1c00 | 0x180, 2);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart object gets the caller's original changed value, not dirty.
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentSectionRestart(contentSlot, contentState, content, changed));
        }
    }

    public static final void DirectionalSection(ContentSlot contentSlot, boolean atStart, LayoutDirection layoutDirection, boolean flipped, long packedSize, float scale, Modifier modifier, Composer composeScope, int changed) {
        Composer composer = composeScope.startRestartGroup(-466280168);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(contentSlot) : composer.changedInstance(contentSlot)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(atStart) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(layoutDirection.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(flipped) ? 2048 : 1024;
        }
        // packedSize is never compared. Unless the caller set its bits, its slot is always marked
        // unchanged (0x2000).
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        long resolvedSize;
        // Skipping needs bit 0 clear and the unchanged bit set for contentSlot, atStart,
        // layoutDirection, flipped, packedSize and modifier, which is the pattern 533650.
        if ((0x82493 & dirty) != 533650 || !composer.getSkipping()) {
            composer.startDefaults();
            int flags;
            // The caller's packedSize survives only when bit 0 of changed is set and the defaults
            // are valid. On every other path it is replaced by the fixed default, and in both
            // cases its flags are dropped.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0xe000;
            } else {
                flags = dirty & ~0xe000;
                packedSize = 9205357640488583168L;
            }
            composer.endDefaults();
            LayoutDirection rtl = LayoutDirection.Rtl;
            LayoutDirection ltr = LayoutDirection.Ltr;
            boolean alignEnd;
            // For atStart, alignEnd is true in Ltr unflipped or Rtl flipped, and the other branch
            // negates this. For example, atStart with Rtl and flipped=false gives false, so
            // Alignments.start is used.
            if (atStart) {
                ContextKey<LocalEntry> contextKey = LocalEntries.key;
                alignEnd = layoutDirection == ltr && !flipped || layoutDirection == rtl && flipped;
            } else {
                ContextKey<LocalEntry> contextKey = LocalEntries.key;
                if (layoutDirection == ltr && !flipped || layoutDirection == rtl && flipped) {
                    alignEnd = false;
                } else {
                    alignEnd = true;
                }
            }
            DirectionalAlignment alignment = alignEnd ? Alignments.end : Alignments.start;
            int slotFlags = flags & 0xe;
            // The outer non-short-circuit | makes composer.changed(alignEnd) run on every pass.
            // The semantics block is rebuilt when atStart or contentSlot is flagged as changed, or
            // when alignEnd differs from the last pass.
            boolean invalid = (flags & 0x70) == 32 | (slotFlags == 4 || (flags & 8) != 0 && composer.changedInstance(contentSlot)) | composer.changed(alignEnd);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new DirectionalSemanticsBlock(contentSlot, atStart, alignEnd);
                composer.updateRememberedValue(remembered);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Function1) remembered);
            UiSettings settings = (UiSettings) composer.consume(AmbientKeys.uiSettings);
            // ContentSection receives contentSlot's own flags, 0 for alignment so that it compares
            // alignment itself, and 0x180 for the lambda so that it never compares the lambda.
            // resolvedSize is assigned inline here.
            ContentSection(contentSlot, alignment, ComposableLambdaKt.rememberComposableLambda(1365123137, true, new DirectionalContentBlock(settings, resolvedSize = packedSize, alignEnd, semanticsModifier, contentSlot), composer, 54), composer, slotFlags | 0x180);
        } else {
            composer.skipToGroupEnd();
            // On the skip path the restart still receives the caller's packedSize.
            resolvedSize = packedSize;
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DirectionalSectionRestart(contentSlot, atStart, layoutDirection, flipped, resolvedSize, scale, modifier, changed));
        }
    }

    public static final void IndicatorIcon(Modifier modifier, Function0<Boolean> provider, boolean active, Composer composeScope, int changed) {
        Composer composer = composeScope.startRestartGroup(2111672474);
        // Unlike modifier, provider and active are always compared by the composer, whatever the
        // caller's flags say.
        int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) | (composer.changedInstance(provider) ? 32 : 16) | (composer.changed(active) ? 256 : 128);
        if ((dirty & 0x93) != 146 || !composer.getSkipping()) {
            ContextKey<LocalEntry> contextKey = LocalEntries.key;
            // Passes modifier with 25.0F and 25.0F to b.g, adds an IndicatorDrawBlock built from
            // provider and active as the draw step, and places the result with SpacerLayout.
            SpacerLayout.place(composer, DrawModifiers.draw(androidx.compose.foundation.layout.b.g(modifier, 25.0F, 25.0F), new IndicatorDrawBlock(provider, active)));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new IndicatorIconRestart(modifier, provider, active, changed));
        }
    }

    public static final Painter drawShadow(DrawScope drawScope, float radius) {
        // The cast binds before the multiply: radius 3.2 gives ceil 4, then 8 pixels per side.
        int ceil = (int) (float) Math.ceil(radius) * 2;
        BitmapHolder bitmapHolder = ShadowCache.bitmap;
        AndroidCanvas canvas = ShadowCache.canvas;
        CanvasCache cache = ShadowCache.drawCache;
        // Reuse the cached bitmap and canvas while they are large enough
        reuse: {
            if (bitmapHolder != null) {
                Bitmap bitmap = bitmapHolder.bitmap;
                // A cached bitmap is reused when a canvas exists and the bitmap is at least ceil
                // in both directions, so it may be larger than needed. Otherwise a new
                // ceil-by-ceil pair replaces the cached one.
                if (canvas != null && ceil <= bitmap.getWidth() && ceil <= bitmap.getHeight()) {
                    break reuse;
                }
            }
            bitmapHolder = ImageBitmaps.create(ceil, ceil, 1);
            ShadowCache.bitmap = bitmapHolder;
            canvas = Canvases.forBitmap(bitmapHolder);
            ShadowCache.canvas = canvas;
        }
        Bitmap bitmap = bitmapHolder.bitmap;
        if (cache == null) {
            cache = new CanvasCache();
            ShadowCache.drawCache = cache;
        }
        CanvasCache.DrawParams params = cache.drawParams;
        Constraints layoutDirection = drawScope.owner.getLayoutDirection();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Width goes into the high 32 bits and height into the low 32 as raw float bits, so
        // drawing covers the whole cached bitmap, not just ceil.
        long value2 = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        Density density = params.density;
        Constraints previousDirection = params.layoutDirection;
        Brush previousCanvas = params.canvas;
        long value1 = params.size;
        // The shared cache parameters are saved, pointed at this scope, canvas and size for the
        // draws, then restored so the next user finds them unchanged.
        params.density = drawScope;
        params.layoutDirection = layoutDirection;
        params.canvas = canvas;
        params.size = value2;
        canvas.save();
        // Fills the area with Transparent, then draws a radius-by-radius rect and a circle of the
        // given radius at the packed point (radius, radius), both in one fixed ARGB color.
        DrawScopes.drawRect(cache, PackedColor.Transparent, cache.getSize(), 0.0F, 58);
        DrawScopes.drawRect(cache, ColorUtils.fromArgb(4278190080L),
                (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, 0.0F, 120);
        DrawScopes.drawCircle(cache, ColorUtils.fromArgb(4278190080L), radius,
                (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, null, 120);
        canvas.restore();
        params.density = density;
        params.layoutDirection = previousDirection;
        params.canvas = previousCanvas;
        params.size = value1;
        // Returns the shared holder itself, so a later call can redraw the pixels behind a result
        // already handed out.
        return bitmapHolder;
    }
}
