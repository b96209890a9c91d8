/*
 * Static wrappers that forward glyph drawing and nine-patch drawing straight to the given Canvas,
 * adding no checks or state of their own.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

public final class CanvasDrawHelper
{
   public static void drawGlyphs(Canvas canvas, int[] glyphIds, int glyphIdStart, float[] positions, int positionsOffset, int positionsLength, Font font, Paint paint)
   {
      canvas.drawGlyphs(glyphIds, glyphIdStart, positions, positionsOffset, positionsLength, font, paint);
   }


   public static void drawPatchRect(Canvas canvas, NinePatch patch, Rect dest, Paint paint)
   {
      canvas.drawPatch(patch, dest, paint);
   }


   /**
    * Differs from drawPatchRect only in taking a RectF, so the patch can be placed on fractional
    * bounds.
    */
   public static void drawPatchRectF(Canvas canvas, NinePatch patch, RectF destf, Paint paint)
   {
      canvas.drawPatch(patch, destf, paint);
   }
}
