/*
 * Surface fills defaulted arguments from a bit mask, provides content color and elevation to its
 * children, and composes them. applyBorder chains elevation, border, background and clip.
 * applyElevationTint tints the palette surface color by elevation.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class SurfaceKt {
   /**
    * Read as a DpValue and provided again by Surface; ElevationDefault supplies the value when no
    * provider exists.
    */
   public static final CompositionLocalHolder ContentColorLocal;

   static {
      ElevationDefault defaultValue = new ElevationDefault();
      ContentColorLocal = new CompositionLocalHolder<>(defaultValue);
   }

   public static final void Surface(CoroutineScope modifier, CornerShape cornerShape, long color, long contentColor, Composer content, ComposeScope composer, int changed, int defaults) {
      CoroutineScope resolvedModifier;
      // Bits select defaults: 1 modifier, 2 shape, 4 color, 8 content color and 32 zero elevation.
      // For example, defaults 12 takes the palette surface color and derives the content color
      // from it. Content color must resolve after color, because contentColorFor reads the
      // resolved color.
      if ((defaults & 1) != 0) {
         resolvedModifier = CoroutineScope.Companion.INSTANCE;
      } else {
         resolvedModifier = modifier;
      }

      ShapeSpec shape;
      if ((defaults & 2) != 0) {
         shape = Shapes.RECTANGLE;
      } else {
         shape = cornerShape;
      }

      long resolvedColor;
      if ((defaults & 4) != 0) {
         resolvedColor = ((ColorPalette)composer.consume(ColorPalettes.LOCAL_PALETTE)).surface;
      } else {
         resolvedColor = color;
      }

      long resolvedContentColor;
      if ((defaults & 8) != 0) {
         resolvedContentColor = ColorPalettes.contentColorFor(resolvedColor, composer);
      } else {
         resolvedContentColor = contentColor;
      }

      float elevation;
      if ((defaults & 32) != 0) {
         elevation = 0.0F;
      } else {
         elevation = 4.0F;
      }

      ProvidedLocal[] providers = new ProvidedLocal[2];
      CompositionLocalHolder elevationLocal = ContentColorLocal;
      // The provided elevation is the current local value plus 0, so nested surfaces pass the
      // outer value on unchanged.
      float absoluteElevation = ((DpValue)composer.consume(elevationLocal)).value + 0.0F;
      providers[0] = ContentColors.LOCAL_CONTENT_COLOR.provides(new PackedColor(resolvedContentColor));
      providers[1] = elevationLocal.provides(new DpValue(absoluteElevation));
      ProvidersKt.provideAll(providers, ComposableLambda.create(421772006, new ScaledContentComposable(resolvedModifier, shape, resolvedColor, absoluteElevation, elevation, content), composer), composer, 56);
   }

   public static final CoroutineScope applyBorder(CoroutineScope modifier, ShapeSpec shape, long color, StrokeSpec border, float elevation) {
      CoroutineScope borderModifier = CoroutineScope.Companion.INSTANCE;
      // A positive elevation adds a graphics layer with that shape; otherwise the empty modifier
      // is chained.
      CoroutineScope elevated = modifier.then(elevation > 0.0F ? GraphicsLayerModifiers.createGraphicsLayerModifier(0.0F, 0.0F, 0.0F, elevation, shape, 124895) : borderModifier);
      if (border != null) {
         float width = border.width;
         BrushSpec brush = border.brush;
         borderModifier = new BorderModifier(width, brush, shape);
      }

      // Order is elevation layer, border, background in color and shape, then clip to the shape.
      return Borders.clip(Backgrounds.background(elevated.then(borderModifier), color, shape), shape);
   }

   public static final long applyElevationTint(long color, float elevation, ComposeScope composer) {
      ColorPalette palette = (ColorPalette)composer.consume(ColorPalettes.LOCAL_PALETTE);
      boolean tintEnabled = (Boolean)composer.consume(ColorPalettes.LOCAL_TINT_ENABLED);
      long surface = palette.surface;
      long result = color;
      // Only a color equal to the palette surface changes, and only with tint enabled; elevation 0
      // then returns the surface itself.
      if (PackedColor.isSame(color, surface)) {
         if (!tintEnabled) {
            result = color;
         } else if (DpValue.isEqual(elevation, 0.0F)) {
            result = surface;
         } else {
            // For example, elevation 4 gives ln 5 ≈ 1.609, times 4.5 plus 2 ≈ 9.24, so surfaceTint
            // at alpha ≈ 0.092 is composited over the surface.
            color = ColorUtils.compositeOver(PackedColor.withAlpha(((float)Math.log((double)(elevation + 1.0F)) * 4.5F + 2.0F) / (float)100, palette.surfaceTint), surface);
            result = color;
         }
      }

      return result;
   }
}
