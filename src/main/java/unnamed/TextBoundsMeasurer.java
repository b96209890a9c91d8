/*
 * Measures text bounds for the range n to n2 of a character sequence. Runs that carry
 * metric-affecting spans are measured one at a time with span-adjusted paints and their results
 * joined. Otherwise the whole range is measured with the given paint.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextBoundsMeasurer {
    public static final Rect measureSpannedBounds(TextPaint textPaint, CharSequence charSequence, int n, int n2) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned)charSequence;
            // Starting the search at n - 1 lets a span beginning exactly at n count. If the first
            // transition found is n2, no span boundary lies inside the range, so the plain
            // measurement below is used.
            if (spanned.nextSpanTransition(n - 1, n2, MetricAffectingSpan.class) != n2) {
                Rect rect = new Rect();
                Rect rect2 = new Rect();
                TextPaint textPaint2 = new TextPaint();
                int n3;
                while (n < n2) {
                    n3 = spanned.nextSpanTransition(n, n2, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(n, n3, MetricAffectingSpan.class);
                    // Each run starts again from the base paint, so span changes from earlier runs
                    // don't carry over.
                    textPaint2.set(textPaint);
                    for (MetricAffectingSpan metricaffectingspan : spans) {
                        // Zero-length spans are skipped.
                        if (spanned.getSpanStart(metricaffectingspan) != spanned.getSpanEnd(metricaffectingspan)) {
                            metricaffectingspan.updateMeasureState(textPaint2);
                        }
                    }
                    // From API 29 the sequence is measured directly; older versions measure its
                    // String form.
                    if (Build.VERSION.SDK_INT >= 29) {
                        TextBoundsApi.measure(textPaint2, charSequence, n, n3, rect2);
                    } else {
                        textPaint2.getTextBounds(charSequence.toString(), n, n3, rect2);
                    }
                    // Run widths are added to the right edge while left stays 0. Top and bottom
                    // keep the most extreme values seen across all runs.
                    rect.right += rect2.width();
                    rect.top = Math.min(rect.top, rect2.top);
                    rect.bottom = Math.max(rect.bottom, rect2.bottom);
                    n = n3;
                }
                return rect;
            }
        }
        Rect rect3 = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            TextBoundsApi.measure(textPaint, charSequence, n, n2, rect3);
        } else {
            textPaint.getTextBounds(charSequence.toString(), n, n2, rect3);
        }
        return rect3;
    }
}
