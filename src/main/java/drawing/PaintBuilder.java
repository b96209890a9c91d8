/*
 * Wraps one Paint and sets its stroke width, style and anti-aliasing through chained calls that
 * each return the builder.
 */
package drawing;

import android.graphics.Paint;

/**
 * Builds a {@link Paint} step by step (OutlineFrameLayout's outline paint).
 */
public class PaintBuilder {
    private final Paint paint = new Paint();

    public PaintBuilder strokeWidth(float width) {
        paint.setStrokeWidth(width);
        return this;
    }

    public PaintBuilder style(Paint.Style style) {
        paint.setStyle(style);
        return this;
    }

    public PaintBuilder antiAlias(boolean antiAlias) {
        paint.setAntiAlias(antiAlias);
        return this;
    }

    /**
     * Returns the same Paint each time, so builder calls made after build still change it.
     */
    public Paint build() {
        return paint;
    }
}
