/*
 * Drawable that animates bursts of colored dots. Each draw drops sparkles older than 1500 ms and
 * may start a new one at random. It then places every remaining sparkle's points along an eased
 * outward path with a downward pull, fading them near the end. The time of the previous draw is
 * the only state carried between frames, and it sets the chance of a new sparkle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.LinkedList;

public final class SparkleDrawable extends Drawable  {

    public final LinkedList<SparkleDrawable.Sparkle> sparkles;
    /**
     * Time of the previous draw in milliseconds, 0 until the first draw.
     */
    public long lastFrameTime;

    public SparkleDrawable() {
        this.sparkles = new LinkedList<>();
    }

    @Override
    public void draw(final Canvas canvas) {

        final long currentTimeMillis = System.currentTimeMillis();

        long lastFrameTime;
        // On the first draw the elapsed time is 0, so no sparkle can start then.
        if (this.lastFrameTime == 0L) {
            lastFrameTime = 0L;
        }
        else {
            lastFrameTime = currentTimeMillis - this.lastFrameTime;
        }

        final Rect bounds = this.getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        final LinkedList<SparkleDrawable.Sparkle> sparkles = this.sparkles;

        // Walking from the end keeps the indices of unvisited items valid after a removal.
        for (int i = sparkles.size() - 1; i >= 0; --i) {
            final SparkleDrawable.Sparkle sparkle = (SparkleDrawable.Sparkle) sparkles.get(i);
            // A sparkle expires when its start time is at or before now minus 1500. At now 10000,
            // start 8500 gives 0 and is removed, while start 8501 gives 1 and stays.
            int expired = (1 > sparkle.startTime - (currentTimeMillis - 1500L) ? 1 : 0);
            if (expired != 0) {
                sparkles.remove(i);
            }
        }

        if (lastFrameTime > 0L) {
            final double n = Math.random();
            final double n2 = 0.5;
            boolean spawn = false;
            // The chance of a new sparkle is half the elapsed seconds, about one every two
            // seconds; a 16 ms frame gives 0.008.
            if (n < lastFrameTime / 1000.0 * n2) {
                spawn = true;
            }

            if (spawn) {
                // The origin is stored as fractions of the bounds, and the dot size is width / 75,
                // so a 300 px wide drawable uses 4 px dots.
                sparkles.add(new SparkleDrawable.Sparkle(currentTimeMillis, new PointF(RandomUtil.nextFloatInRange(0.3f, 0.7f), RandomUtil.nextFloatInRange(0.3f, 0.6f)), width / 75.0f));
            }
        }

        for (final SparkleDrawable.Sparkle next : sparkles) {

            float[] angles = next.angles;
            Paint paint = next.paint;
            float[] coordinates = next.coordinates;

            final float[] radii = next.radii;
            // Fraction of the 1500 ms lifetime that has passed. t maps it onto 0 to 1 with slowing
            // growth, so 0.5 gives about 0.667.
            double easedTime = (System.currentTimeMillis() - next.startTime) / 1500.0;
            double t = 2.0 - (2.0 / (easedTime + 1.0));

            for (int i = 0; i < radii.length; ++i) {
                // Offset along the point's direction
                double v1 = radii[i] * Math.cos(angles[i]);
                double v2 = radii[i] * Math.sin(angles[i]) + 0.75;

                // Ease the burst out and let the point drop
                double v3 = v1 * (1.0 - Math.exp(-t));
                // At t = 0 the factor 1 - e^-t is 0, so every point starts at the origin. The 0.75
                // t term pulls points downward as time goes on.
                double v4 = v2 * (1.0 - Math.exp(-t)) - 0.75 * t;

                float result1 = (float) v3;
                float result2 = (float) v4;
                // Both axes scale by width, so the burst keeps its shape whatever the aspect ratio
                // of the bounds.
                result1 = result1 * width + next.origin.x * width;
                result2 = result2 * width;

                coordinates[i * 2] = result1;
                // Screen y grows downward, so the upward offset is subtracted from the origin.
                coordinates[i * 2 + 1] = next.origin.y * height - result2;
            }
            // Fade out towards the end of the lifetime
            final double pow = Math.pow(easedTime, 5.0);
            // Alpha stays high until late: 247 at half the lifetime and 104 at 90 percent.
            int alpha = (int) (255 * (1.0 - pow));
            paint.setAlpha(alpha);
            canvas.drawPoints(coordinates, paint);
        }

        this.lastFrameTime = currentTimeMillis;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int n) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public static final class Sparkle {

        public final Paint paint;
        public final PointF origin;
        public final long startTime;
        public final float[] coordinates;
        public final float[] angles;
        public final float[] radii;

        public Sparkle(long startTimeIn, PointF locationNormalized, float sizePx) {

            this.startTime = startTimeIn;
            this.origin = locationNormalized;
            // The point count is 40 plus nextInt(20).
            int numPoints = RandomUtil.random.nextInt(20) + 40;

            this.coordinates = new float[2 * numPoints];
            this.angles = new float[numPoints];
            this.radii = new float[numPoints];

            int i = 0;
            while (i < numPoints) {
                float result1 = RandomUtil.nextFloatInRange(-0.7853982f, 3.9269907f);
                float result2 = RandomUtil.nextFloatInRange(0.0f, 1.0f);

                angles[i] = result1;
                radii[i] = result2;

                i++;
            }

            paint = new Paint();
            paint.setStrokeWidth(sizePx);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Hue is random within its full range, with moderate saturation and high brightness.
            // The round caps set above draw each point as a dot of diameter sizePx.
            paint.setColor(Color.HSVToColor(new float[]{
              RandomUtil.nextFloatInRange(0.0f, 360.0f),
              RandomUtil.nextFloatInRange(0.4f, 0.6f),
              RandomUtil.nextFloatInRange(0.8f, 1.0f)
            }));
        }
    }
}
