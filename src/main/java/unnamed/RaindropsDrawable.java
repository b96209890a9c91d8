/*
 * A Drawable that animates short-lived droplet images. On each draw it removes expired droplets,
 * may spawn a new one at a rate tied to elapsed time, and then paints every live droplet. Each
 * droplet is sized to a quarter of the bounds width and fades out over its lifetime. The droplet
 * list and the last draw time carry state between calls, so the animation advances only when draw
 * is called again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RaindropsDrawable extends Drawable {
    public long lastDrawTime;
    public final LinkedList droplets = new LinkedList<>();
    /**
     * A read-only view over droplets that always reflects the list's current contents.
     */
    public final List<Droplet> unmodifiableDroplets = Collections.unmodifiableList(droplets);
    public int alpha = 255;
    public final Drawable dropDrawable;

    public RaindropsDrawable(Context context) {
        // Mutating and copying through the constant state keeps the bounds and alpha changes made
        // here from affecting other users of the same resource.
        dropDrawable = context.getDrawable(2131231388).mutate().getConstantState().newDrawable();
    }

    @Override
    public final void draw(Canvas canvas) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastDrawTime = this.lastDrawTime;
        long elapsed;
        // The first draw has no previous time, so elapsed is zero and no droplet can spawn on it.
        if (lastDrawTime == 0L) {
            elapsed = 0L;
        } else {
            elapsed = currentTimeMillis - lastDrawTime;
        }
        Rect bounds = getBounds();
        int width = bounds.width();
        LinkedList droplets = this.droplets;
        // Iterates backwards so that removing by index does not shift elements not yet visited.
        for (int i = droplets.size() - 1; i >= 0; i--) {
            // A droplet expires once startTime + duration is at or before now.
            if (((Droplet) droplets.get(i)).startTime <= currentTimeMillis - ((Droplet) droplets.get(i)).duration) {
                droplets.remove(i);
            }
        }
        // Spawn chance is 0.66 per elapsed second, e.g. about 0.0106 for a 16 ms frame; gaps
        // longer than about 1.5 s make a spawn certain.
        if (elapsed > 0L && Math.random() < elapsed / 1000.0 * 0.66) {
            // The lifetime is random, from 166 ms up to just under 499 ms.
            long duration = (long) (RandomUtil.random.nextFloat() * 333.0F + 166.0F);
            // The horizontal position is random between 0.1 and 0.9 of the width, and the vertical
            // position is fixed at 0.5.
            droplets.add(new Droplet(currentTimeMillis, duration, new PointF(RandomUtil.nextFloatInRange(0.1F, 0.9F), 0.5F)));
        }
        for (Droplet droplet : (LinkedList<Droplet>) droplets) {
            float widthF = width;
            float drawWidth = 0.25F * widthF;
            Drawable dropDrawable = this.dropDrawable;
            // The height keeps the image's intrinsic aspect ratio at the chosen width.
            float drawHeight = drawWidth / dropDrawable.getIntrinsicWidth() * dropDrawable.getIntrinsicHeight();
            float left = bounds.left;
            PointF position = droplet.position;
            float centerX = position.x * widthF + left;
            float halfWidth = drawWidth / 2.0F;
            float top = bounds.top;
            // The vertical position is also scaled by the width, so y = 0.5 puts the centre half
            // the width below the top edge.
            float centerY = position.y * widthF + top;
            float halfHeight = drawHeight / 2.0F;
            dropDrawable.setBounds((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
            // Alpha falls linearly from full to zero over the lifetime and is scaled by this
            // drawable's alpha; e.g. halfway through at alpha 255 it gives about 128.
            dropDrawable.setAlpha((int) (Math.round((1.0F - (float) (currentTimeMillis - droplet.startTime) / droplet.duration) * 255.0F) / 255.0F * alpha
                    / 255.0F * 255.0F));
            dropDrawable.draw(canvas);
        }
        this.lastDrawTime = currentTimeMillis;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public static final class Droplet {
        public final long startTime;
        public final long duration;
        public final PointF position;

        public Droplet(long startTime, long duration, PointF position) {
            this.startTime = startTime;
            this.duration = duration;
            this.position = position;
        }
    }
}
