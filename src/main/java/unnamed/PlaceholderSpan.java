/*
 * A span that draws nothing and only reserves space on a text line. The text system calls getSize
 * during layout. That call records the paint's font metrics and sets the width and height, both
 * computed as 0 here. It then copies the metrics into the line's metrics and extends the ascent so
 * it covers the height. getHeight throws until getSize has run, and getFontMetrics throws while no
 * metrics are recorded.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public boolean laidOut;
    public int width;
    public int height;

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fontMetrics");
        throw null;
    }

    public final int getHeight() {
        if (!this.laidOut) {
            ErrorHelpers.throwIllegalState("PlaceholderSpan is not laid out yet.");
        }
        return this.height;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {}

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Set first so that the getHeight calls further down do not throw.
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // Ascent is normally negative and descent positive, so ascent -20 with descent 5 passes;
        // an equal or inverted pair means a line height of zero or less and is rejected.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            ErrorHelpers.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.");
        }
        // Math.ceil(0.0f) is 0, so width and height both end up as 0.
        this.width = (int) ((float) Math.ceil(0.0f));
        this.height = (int) ((float) Math.ceil(0.0f));
        // The metrics argument may be null when only the width is wanted, and then only the width
        // is returned.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            // The ascent is raised to cover the placeholder: height 30 with ascent -20 gives -30,
            // while height 0 leaves any negative ascent as it is.
            if (fontMetricsInt.ascent > -getHeight()) {
                fontMetricsInt.ascent = -getHeight();
            }
            // top and bottom are widened so they still enclose the adjusted ascent and descent.
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        if (!this.laidOut) {
            ErrorHelpers.throwIllegalState("PlaceholderSpan is not laid out yet.");
        }
        return this.width;
    }
}
