/*
 * Span that forces every line it covers to a fixed pixel height by rescaling the font metrics,
 * keeping the descent's share of the line.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int v, Paint.FontMetricsInt fm) {
        int originalHeight = fm.descent - fm.ascent;
        // A zero or negative metric height would make the ratio divide by zero, so the metrics are
        // left untouched.
        if (originalHeight <= 0) {
            return;
        }
        int newTotalHeight = (int) (float) Math.ceil(lineHeight);
        float ratio = newTotalHeight * 1.0f / originalHeight;
        // Example: lineHeight 30.4 gives 31; ascent -20, descent 5 gives ratio 1.24, descent
        // ceil(6.2)=7, ascent 7-31=-24.
        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        fm.ascent = fm.descent - newTotalHeight;
    }
}
