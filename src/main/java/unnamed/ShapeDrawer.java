/*
 * Draws one shape on a canvas when invoked. It asks layout.marginSpec for an outline of the given
 * width, direction and layout.bulletPadding, then paints it with paint, starting at startX and
 * vertically centered on centerY. Path, rounded and plain rectangle outlines each take their own
 * drawing route, and any other outline type fails.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShapeDrawer implements Function0 {
   public final BulletLeadingMarginSpan layout;
   public final long width;
   public final int layoutDirection;
   public final Canvas canvas;
   public final Paint paint;
   public final int startX;
   public final float centerY;


   public ShapeDrawer(BulletLeadingMarginSpan layout, long width, int layoutDirection, Canvas canvas, Paint paint, int startX, float centerY) {
      this.layout = layout;
      this.width = width;
      this.layoutDirection = layoutDirection;
      this.canvas = canvas;
      this.paint = paint;
      this.startX = startX;
      this.centerY = centerY;
   }

   @Override
   public final Object invoke() {
      BulletLeadingMarginSpan $this$draw = this.layout;
      long width = this.width;
      FrameProvider shapeSpec = $this$draw.marginSpec;
      int index = this.layoutDirection;
      // The sign of layoutDirection picks the direction, with zero counting as Rtl, and its value
      // is also used below as a width multiplier.
      DrawDirection layoutDirection = index > 0?DrawDirection.Ltr:DrawDirection.Rtl;
      DensityConverter density = $this$draw.bulletPadding;
      ShapeOutline outline = shapeSpec.createFrame(width, layoutDirection, density);
      float x = (float)this.startX;
      float y = this.centerY;
      Canvas canvas = this.canvas;
      Paint paint = this.paint;
      if(outline instanceof ShapeOutline.PathOutline) {
         canvas.save();
         ShapePath path = ((ShapeOutline.PathOutline)outline).path;
         EmptyResult bounds = path.getBounds();
         // Moves the canvas origin to startX and centerY minus half the path's height; with height
         // 10 and centerY 50 that is 45. save and restore keep the shift local.
         canvas.translate(x, y - (bounds.bottom - bounds.top) / 2.0F);
         if(!(path instanceof AndroidShapePath)) {
            ErrorHelper.fail("Unable to obtain android.graphics.Path");
            return null;
         }

         canvas.drawPath(((AndroidShapePath)path).internalPath, paint);
         canvas.restore();
      } else if(outline instanceof ShapeOutline.RoundedOutline) {
         CornerRect outlineRadius = ((ShapeOutline.RoundedOutline)outline).roundRect;
         // Only uniform corners can use drawRoundRect with a single radius; otherwise the rounded
         // rect is drawn as a path.
         if(!CornerChecks.isUniform(outlineRadius)) {
            AndroidShapePath roundedPath = ShapePaths.create();
            roundedPath.addRoundRect(outlineRadius);
            canvas.save();
            canvas.translate(x, y - outlineRadius.getHeight() / 2.0F);
            canvas.drawPath(roundedPath.internalPath, paint);
            canvas.restore();
         } else {
            // the corner radius is kept as float bits in the upper 32 bits
            float radius = Float.intBitsToFloat((int)(outlineRadius.topLeft >> 32));
            // The right edge is x + width × layoutDirection, so with -1 the shape extends to the
            // left: x = 100 and width 20 give 80.
            canvas.drawRoundRect(x, y - outlineRadius.getHeight() / 2.0F, x + outlineRadius.getWidth() * (float)index, outlineRadius.getHeight() / 2.0F + y, radius, radius, paint);
         }
      } else {
         if(!(outline instanceof ShapeOutline.RectOutline)) {
            IllegalStateHelper.fail();
            return null;
         }

         EmptyResult rect = ((ShapeOutline.RectOutline)outline).rect;
         float height = (rect.bottom - rect.top) / 2.0F;
         canvas.drawRect(x, y - height, DrawMath.scaledOffset(rect.right, rect.left, (float)index, x), height + y, paint);
      }

      return Unit.INSTANCE;
   }
}
