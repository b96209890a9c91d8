/*
 * Text span that adds a fixed horizontal skew to whatever skew the paint already has, for both
 * drawing and measuring, so measured widths match the drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SkewTextSpan extends MetricAffectingSpan {
   public final float skew;

   public SkewTextSpan(float skew) {
      this.skew = skew;
   }

   @Override
   public final void updateDrawState(TextPaint tp) {
      tp.setTextSkewX(tp.getTextSkewX() + this.skew);
   }

   @Override
   public final void updateMeasureState(TextPaint tp) {
      tp.setTextSkewX(tp.getTextSkewX() + this.skew);
   }
}
