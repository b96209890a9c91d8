/*
 * Wraps a drawing state and forwards draw, translate and transform calls to the canvas that the
 * state's brush() returns. clipToRect shrinks the state's packed size by the given insets and
 * moves the canvas origin by the leading insets, so later draws land inside the inset area.
 * transformAround surrounds one canvas call with a translate to a packed offset and the reverse
 * translate.
 */
package unnamed;

public final class CanvasDrawer {
   public final CanvasDrawState scope;
   public CanvasDrawer(CanvasDrawState scope) {
      super();
      this.scope = scope;
   }

   /**
    * Insets are taken off in pairs: e.g. a 100x50 size with arguments 10, 5, 20, 5 becomes 70x40,
    * and the canvas moves by (10, 5).
    */
   public final void clipToRect(float insetWidth, float insetHeight, float insetWidth2, float insetHeight2) {
      CanvasDrawState state = this.scope;
      DrawCanvas canvas = state.brush();
      // the size packs the width bits into the high 32 bits and the height bits into the low 32 bits
      float width = Float.intBitsToFloat((int)(state.getSize() >> 32)) - (insetWidth2 + insetWidth);
      float height = Float.intBitsToFloat((int)(state.getSize() & 4294967295L)) - (insetHeight2 + insetHeight);
      long widthBits = Float.floatToRawIntBits(width);
      // The height bits are masked so that sign extension from the int cast cannot overwrite the
      // width in the high half.
      long newSize = (long)Float.floatToRawIntBits(height) & 4294967295L | widthBits << 32;
      // A negative or NaN width or height goes to Requirements.fail; the !(x >= 0) form is what
      // catches NaN.
      if (!(Float.intBitsToFloat((int)(newSize >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int)(newSize & 4294967295L)) >= 0.0F)) {
         Requirements.fail("Width and height must be greater than or equal to zero");
      }

      state.setSize(newSize);
      canvas.translate(insetWidth, insetHeight);

   }

   public final void drawPath(GraphicsPath path) {
      this.scope.brush().drawPath(path);
   }

   public final void drawRect(float x, float y, float x2, float y2, int mode) {
      this.scope.brush().drawRectWithBlend(x, y, x2, y2, mode);
   }

   public final void translate(float x, float y) {
      this.scope.brush().translate(x, y);
   }

   public final void transformAround(float angles, float pivot, long translation) {
      DrawCanvas canvas = this.scope.brush();
      // The translation packs x in the high 32 bits and y in the low 32 bits, so the middle call
      // acts relative to that point. The last translate moves the origin back.
      canvas.translate(Float.intBitsToFloat((int)(translation >> 32)), Float.intBitsToFloat((int)(translation & 4294967295L)));
      canvas.moveTo(angles, pivot);
      canvas.translate(-Float.intBitsToFloat((int)(translation >> 32)), -Float.intBitsToFloat((int)(translation & 4294967295L)));
   }
}
