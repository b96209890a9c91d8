/*
 * Draws an icon inside a circle and darkens part of it to show an illuminated fraction. On the
 * first draw it sizes the circle from the canvas width and builds a shading path from a half-oval
 * outside the circle and a circular arc through the circle's top, bottom and a terminator point.
 * It caches that path, the clip circle and the blur. Every draw clips to the circle, rotates by
 * the tilt angle about the center, and paints the icon and then the shading. Alpha and color
 * filters are ignored.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;

import ch.admin.meteoswiss.v3.home.model.VisualizationId;

public final class SunArcDrawable extends Drawable {
    /**
     * The shading region, built only on the draw that finds the bounds empty and reused
     * afterwards.
     */
    public Path arcPath;
    public double blurRadius;
    public final PointF center;
    public Path circlePath;
    /**
     * Empty until the first draw; being empty is what triggers the geometry setup, so once it is
     * set the cached geometry is kept.
     */
    public final RectF bounds;
    public final Paint shadowPaint;
    public final SkyState.Moon sunPosition;
    public final Drawable sunIcon;

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    @Deprecated
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * The SUNNY state selects one icon resource and every other state selects the other; if the
     * resource cannot be loaded, an IllegalStateException is raised.
     */
    public SunArcDrawable(Context context, VisualizationId skyState, SkyState.Moon sunPosition) {
        int resId;
        this.sunPosition = sunPosition;
        switch (skyState) {
            case SUNNY: 
                resId = 2131231334;
                break;
            default: 
                resId = 2131231335;
                break;
        }
        Drawable drawable = context.getDrawable(resId);
        if (drawable == null) {
            Failures.throwIllegalState("Required value was null.");
            throw null;
        }
        this.sunIcon = drawable;
        this.bounds = new RectF();
        this.center = new PointF();
        this.arcPath = new Path();
        this.circlePath = new Path();
        Paint paint = new Paint();
        paint.setColor(-12303292);
        // DARKEN mode only darkens pixels beneath the path, so the lit part of the icon keeps its
        // own colors.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        this.shadowPaint = paint;
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF bounds = this.bounds;
        if (bounds.isEmpty()) {
            // The circle's diameter is 22% of the canvas width, and its center sits at 47% and 19%
            // of the width. For a width of 1000, the bounds are 360,80 to 580,300 with the center
            // at 470,190.
            double width = canvas.getWidth();
            float size = (float) (0.22 * width) / 2.0F;
            float negSize = -size;
            bounds.set(negSize, negSize, size, size);
            bounds.offset((float) (0.47 * width), (float) (width * 0.19));
            this.center.set(bounds.centerX(), bounds.centerY());
            PointF bottomPoint = new PointF(this.center.x, bounds.bottom);
            PointF topPoint = new PointF(this.center.x, bounds.top);
            double illuminatedFraction = this.sunPosition.illuminatedFraction;
            // The terminator lies on the horizontal center line. When waxing it is measured
            // leftwards from the right edge, otherwise rightwards from the left edge; with a
            // fraction of 0.25 and a width of 220, it falls at x 525 or 415 respectively.
            PointF terminatorPoint = this.sunPosition.isWaxing
                    ? new PointF(bounds.width() + bounds.left - (float) (illuminatedFraction * bounds.width()), this.center.y)
                    : new PointF(bounds.left + (float) (bounds.width() * illuminatedFraction), this.center.y);
            // Circle through the bottom, terminator and top points
            float aSq = bottomPoint.y * bottomPoint.y + bottomPoint.x * bottomPoint.x;
            float bSq = terminatorPoint.y * terminatorPoint.y + terminatorPoint.x * terminatorPoint.x;
            float cSq = topPoint.y * topPoint.y + topPoint.x * topPoint.x;
            float terminatorToTop = terminatorPoint.y - topPoint.y;
            float bottomToTerminator = bottomPoint.y - terminatorPoint.y;
            float numerator1 = bottomToTerminator * cSq + ((topPoint.y - bottomPoint.y) * bSq + terminatorToTop * aSq);
            float denominator = ((bottomPoint.x - terminatorPoint.x) * terminatorToTop - (terminatorPoint.x - topPoint.x) * bottomToTerminator) * 2.0F;
            float numerator2 = (terminatorPoint.x - bottomPoint.x) * cSq + ((bottomPoint.x - topPoint.x) * bSq + (topPoint.x - terminatorPoint.x) * aSq);
            PointF arcCenter = new PointF(numerator1 / denominator, numerator2 / denominator);
            // The radius is the distance from the arc center to the bottom point, which the circle
            // passes through.
            double dxSquared = (float) Math.pow(arcCenter.x - bottomPoint.x, 2.0);
            double distance = Math.sqrt(Math.pow((double) arcCenter.y - bottomPoint.y, 2.0) + dxSquared);
            float radius = (float) distance;
            float x = arcCenter.x;
            float y = arcCenter.y;
            RectF arcBounds = new RectF(x - radius, y - radius, x + radius, y + radius);
            // Kotlin-style modulo: negative remainders wrap into [0, 360)
            double startMod = (float) Math.atan2(bottomPoint.y - arcCenter.y, bottomPoint.x - arcCenter.x) * 180.0F / 3.141592653589793 % 360.0;
            float startAngle = (float) (startMod != 0.0 && Math.signum(startMod) != Math.signum(360.0) ? startMod + 360.0 : startMod);
            double endMod = (float) Math.atan2(topPoint.y - arcCenter.y, topPoint.x - arcCenter.x) * 180.0F / 3.141592653589793 % 360.0;
            // The sweep runs from the angle of the bottom point to the angle of the top point,
            // both normalized into the range 0 to 360.
            float sweepAngle = (float) (endMod != 0.0 && Math.signum(endMod) != Math.signum(360.0) ? endMod + 360.0 : endMod) - startAngle;
            // This is the complementary sweep, taken the other way round the circle; a sweep of
            // 120 gives -240.
            float illuminationSweepAngle = (360.0F - sweepAngle) * -1.0F;
            Path path;
            if (this.sunPosition.isWaxing) {
                // When waxing, a fraction below one half uses the complementary sweep; the
                // non-waxing branch swaps the two cases.
                float arcSweep = illuminatedFraction < 0.5 ? illuminationSweepAngle : sweepAngle;
                path = new Path();
                path.moveTo(this.center.x, bounds.left);
                path.moveTo(this.center.x, bounds.left - 50.0F);
                RectF oval = new RectF(bounds);
                // The oval reaches 50 pixels beyond the circle on every side, and sweeping -180
                // from 270 passes from the top through the left side to the bottom. The clip then
                // trims this outer boundary back to the circle's edge.
                oval.inset(-50.0F, -50.0F);
                path.arcTo(oval, 270.0F, -180.0F, false);
                path.moveTo(this.center.x, bounds.bottom);
                path.arcTo(arcBounds, startAngle, arcSweep, false);
                path.close();
            } else {
                float arcSweep = !(illuminatedFraction < 0.5) ? illuminationSweepAngle : sweepAngle;
                path = new Path();
                path.moveTo(this.center.x, bounds.left);
                path.moveTo(this.center.x, bounds.left - 50.0F);
                RectF oval = new RectF(bounds);
                oval.inset(-50.0F, -50.0F);
                // In the non-waxing branch, the +180 sweep from the top passes through the right
                // side instead.
                path.arcTo(oval, 270.0F, 180.0F, false);
                path.moveTo(this.center.x, bounds.bottom);
                path.arcTo(arcBounds, startAngle, arcSweep, false);
                path.close();
            }
            this.arcPath = path;
            Path circle = new Path();
            circle.addOval(bounds, Path.Direction.CW);
            this.circlePath = circle;
            // The blur peaks at a fraction of one half and falls to zero at 0 or 1; a fraction of
            // 0.3 gives a factor of 0.3, so a width of 220 yields a radius of 16.5.
            double blurFactor = (float) (0.5 - Math.abs(illuminatedFraction - 0.5));
            this.blurRadius = bounds.width() * 0.25 * blurFactor;
            // A radius of 1 pixel or less removes the mask filter entirely.
            this.shadowPaint.setMaskFilter(this.blurRadius > 1.0 ? new BlurMaskFilter((float) this.blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        }
        Path clip = this.circlePath;
        // The clip and the rotation are each undone in a finally block, so the canvas state is
        // restored even if drawing throws.
        int save = canvas.save();
        canvas.clipPath(clip);
        try {
            float degrees = (float) this.sunPosition.tiltAngle;
            float pivotX = this.center.x;
            float pivotY = this.center.y;
            int rotateSave = canvas.save();
            canvas.rotate(degrees, pivotX, pivotY);
            try {
                // The icon is converted to a bitmap at its intrinsic size on each draw and then
                // scaled into the circle's bounds.
                canvas.drawBitmap(DrawableKt.toBitmap(this.sunIcon, this.sunIcon.getIntrinsicWidth(), this.sunIcon.getIntrinsicHeight(), null), null, bounds, null);
                canvas.drawPath(this.arcPath, this.shadowPaint);
            } finally {
                canvas.restoreToCount(rotateSave);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
