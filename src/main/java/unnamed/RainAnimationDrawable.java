/*
 * Drawable that draws one shared icon per droplet. Each droplet grows around its position as it
 * ages and fades along a keyframe curve. Positions and radii are fractions of the bounds width,
 * and size and fade come from the wall-clock time at each draw, so the droplets change only when
 * draw is called again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

public final class RainAnimationDrawable extends Drawable {

    public final Drawable icon;
    public final List<RaindropsDrawable.Droplet> points;
    public int alpha = 255;
    public final KeyframeInterpolator interpolator;

    public RainAnimationDrawable(Context context, List<RaindropsDrawable.Droplet> points) {
        // mutate() gives the icon its own state before it is copied, because its bounds and alpha
        // are overwritten for every droplet.
        icon = context.getDrawable(2131231389).mutate().getConstantState().newDrawable();
        this.points = points;
        KeyframeInterpolator.Builder builder = new KeyframeInterpolator.Builder();
        // Fade curve: it rises from 0 to 0.2 in the first tenth of a droplet's life, holds at 0.2
        // until two tenths, and falls back to 0 at the end.
        builder.addPoint(0.0f, 0.0f);
        builder.addPoint(0.1f, 0.2f);
        builder.addPoint(0.2f, 0.2f);
        builder.addPoint(1.0f, 0.0f);
        interpolator = builder.build();
    }

    @Override
    public final void setAlpha(int i) {
        alpha = i;
    }

    @Override
    public final int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT, which matches the partial alpha set on each
        // droplet.
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        long currentTimeMillis = System.currentTimeMillis();
        Rect bounds = getBounds();

        int width = bounds.width();
        for (RaindropsDrawable.Droplet droplet : points) {
            long startTime = droplet.startTime;
            float duration = droplet.duration;
            // the drop grows over its lifetime, starting at 0.8 of the width
            float radius = (currentTimeMillis - startTime) * 0.8f / duration + 0.8f;
            float left = bounds.left;
            PointF position = droplet.position;
            float x = position.x;
            float scale = width;
            float top = bounds.top;
            float y = position.y;
            // Bounds span position plus or minus radius, scaled by the width and offset by the
            // bounds origin. For example, with width 100, x 0.5 and radius 1.2 (halfway through
            // the droplet's life), left is -70 and right is 170 relative to bounds.left.
            int boundsTop = (int) ((y - radius) * scale + top);
            Drawable drawable = icon;

            drawable.setBounds((int) ((x - radius) * scale + left), boundsTop, (int) ((x + radius) * scale + left), (int) ((y + radius) * scale + top));

            float progress = (currentTimeMillis - droplet.startTime) / duration;
            // The curve value is rounded to a 0-255 step and then scaled by this drawable's alpha.
            // With setAlpha(128) and a curve value of 0.2, the icon gets 51/255 of 128, which
            // truncates to 25.
            drawable.setAlpha((int) (Math.round(interpolator.getInterpolation(progress) * 255.0f) / 255.0f * this.alpha / 255.0f * 255.0f));

            drawable.draw(canvas);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
