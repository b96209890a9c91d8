/*
 * Wraps a packed long color as a foreground style and reports the unspecified value through
 * ArgumentCheck at construction. Color and alpha are read from the packed value through
 * PackedColor, and no painter is supplied. Equality goes through PackedColor.isSame, while hashing
 * uses the raw long.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle {
   public final long color;

   public ColorStyle(long color) {
      this.color = color;
      // the packed value 16 stands for an unspecified color
      int unspecified = color == 16L ? 1 : 0;
      String message = "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.";
      if (unspecified != 0) {
         ArgumentCheck.report(message);
      }
   }

   @Override
   public long getColor() {
      return this.color;
   }

   @Override
   public Painter getPainter() {
      // This style is color-only, so there is no painter.
      return null;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColorStyle)) {
         return false;
      } else {
         return PackedColor.isSame(this.color, ((ColorStyle)other).color);
      }
   }

   @Override
   public int hashCode() {
      int sentinel = PackedColor.SENTINEL;
      // Hashes the raw packed bits, so styles built from the same long get the same hash.
      return Long.hashCode(this.color);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ColorStyle(value=");
      builder.append(PackedColor.toString(this.color));
      builder.append(')');
      return builder.toString();
   }

   @Override
   public float getAlpha() {
      // Alpha is extracted from the packed value rather than stored separately.
      return PackedColor.getAlpha(this.color);
   }
}
