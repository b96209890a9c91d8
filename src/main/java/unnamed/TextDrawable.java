/*
 * Draws a fixed string centred in its bounds with an anti-aliased, centre-aligned paint.
 * setTextSize converts sp to pixels with the display metrics and redraws. The intrinsic width and
 * height come from the measured text and the paint's font metrics.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * One line of text drawn centred in the drawable's bounds; the size is given in sp.
 */
public class TextDrawable extends Drawable {
    public final Resources resources;
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable(Resources resources, String text) {
        this.resources = resources;
        this.text = text;
        paint.setTextAlign(Paint.Align.CENTER);
        // Every instance starts at 12 sp until a caller sets another size.
        setTextSize(12);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics()));
        invalidateSelf();
    }

    /** The text size in sp, scaled with the user's font size as setTextSize does. */
    public void setScaledTextSize(float sp) {
        setTextSize(sp);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph box is centred. For example, ascent -30 and descent 8 put the baseline
        // 11 px below the centre.
        float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up, so the integer width is at least the measured text width.
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
