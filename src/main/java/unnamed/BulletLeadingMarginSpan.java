/*
 * Draws a bullet in the leading margin of the line where this span starts, and reports how much
 * extra indent the paragraph needs. The constructor turns the bullet width, gap and indentation
 * into two whole-pixel distances. Drawing switches the caller's Paint to the configured style and
 * alpha, hands the work to a BulletDrawAction, and then puts the style and alpha back.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import kotlin.jvm.internal.Intrinsics;

public final class BulletLeadingMarginSpan implements LeadingMarginSpan {
    public final BulletShape shape;
    public final float width;
    public final float height;
    public final float alpha;
    public final DrawStyle drawStyle;
    public final PaintSource paintSource;
    public final int bulletSpace;
    public final int remainingIndent;

    public BulletLeadingMarginSpan(BulletShape shape, float width, float height, float gap, float alpha, DrawStyle drawStyle, PaintSource paintSource, float indentation) {
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
        this.drawStyle = drawStyle;
        this.paintSource = paintSource;
        // Room taken by the bullet and its gap, rounded once here; for example, width 6 and gap 4
        // give 10.
        this.bulletSpace = MathUtils.roundToInt(width + gap);
        // Indentation left over after the bullet; with indentation 8 and the 10 above, this is -2.
        this.remainingIndent = MathUtils.roundToInt(indentation) - this.bulletSpace;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (canvas != null) {
            float centerY = (top + bottom) / 2.0f;
            int left = x - this.bulletSpace;
            // The bullet starts bulletSpace to the left of x but never left of 0; x 4 with
            // bulletSpace 10 gives 0.
            int clampedLeft = left < 0 ? 0 : left;
            // Only the line where the span starts gets a bullet
            if (((Spanned) text).getSpanStart(this) == start && paint != null) {
                Paint.Style style = paint.getStyle();
                DrawStyle drawStyle = this.drawStyle;
                boolean isFill = Intrinsics.areEqual(drawStyle, FillStyle.INSTANCE);
                Number previousAlpha = null;
                if (isFill) {
                    paint.setStyle(Paint.Style.FILL);
                } else {
                    // Any draw style other than fill or stroke returns before the paint is
                    // changed, so nothing is drawn.
                    if (!(drawStyle instanceof StrokeStyle)) {
                        Fatal.unreachable();
                        return;
                    }
                    paint.setStyle(Paint.Style.STROKE);
                    StrokeStyle stroke = (StrokeStyle) drawStyle;
                    paint.setStrokeWidth(stroke.width);
                    paint.setStrokeMiter(stroke.miter);
                    int cap = stroke.cap;
                    // Cap codes 0, 1 and 2 map to butt, round and square, and any other code falls
                    // back to butt; join codes follow the same pattern with miter as the fallback.
                    paint.setStrokeCap(cap == 0 ? Paint.Cap.BUTT
                            : cap == 1 ? Paint.Cap.ROUND : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                    int join = stroke.join;
                    paint.setStrokeJoin(join == 0 ? Paint.Join.MITER
                            : join == 1 ? Paint.Join.ROUND : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                    paint.setPathEffect(null);
                }
                // Width and height packed into one long, width in the high bits
                long size = (long) Float.floatToRawIntBits(this.width) << 32 | Float.floatToRawIntBits(this.height) & 0xffffffffL;
                // The action receives the packed size, the text direction, the clamped left edge
                // and the vertical centre of the line.
                BulletDrawAction action = new BulletDrawAction(this, size, dir, canvas, paint, clampedLeft, centerY);
                float alpha = this.alpha;
                // NaN keeps the paint's own alpha; otherwise 0.5 becomes rint(127.5), which is
                // 128.
                if (!Float.isNaN(alpha)) {
                    previousAlpha = paint.getAlpha();
                    paint.setAlpha((int) (float) Math.rint(alpha * 255.0f));
                }
                action.invoke();
                if (previousAlpha != null) {
                    paint.setAlpha(previousAlpha.intValue());
                }
                // The Paint belongs to the caller, so its style and alpha are restored after the
                // bullet is drawn.
                paint.setStyle(style);
                return;
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        int remaining = this.remainingIndent;
        // Only a negative remainder becomes the margin: -2 from the example above reserves 2
        // pixels, while 0 or more reserves none.
        if (remaining >= 0) {
            return 0;
        }
        return Math.abs(remaining);
    }
}
