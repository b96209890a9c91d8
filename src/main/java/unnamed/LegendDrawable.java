package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A legend strip: the parts share the bounds in equal cells side by side (one above the other when
 * vertical); a null part leaves its cell empty. spacing is the share of the length left free at
 * each end; spacingBias moves every part by that share of a cell (0.5 puts a label between two
 * cells).
 */
public class LegendDrawable extends Drawable {
    public final Drawable[] parts;
    public final boolean vertical;
    public final Rect padding;
    public float spacing;
    public float spacingBias;

    public LegendDrawable(Drawable[] parts, boolean vertical, Rect padding) {
        this.parts = parts;
        this.vertical = vertical;
        this.padding = padding;
    }

    @Override
    public void draw(Canvas canvas) {
        if (parts.length == 0) {
            return;
        }
        Rect bounds = new Rect(getBounds());
        if (padding != null) {
            bounds.left += padding.left;
            bounds.top += padding.top;
            bounds.right -= padding.right;
            bounds.bottom -= padding.bottom;
        }
        float length = vertical ? bounds.height() : bounds.width();
        float start = (vertical ? bounds.top : bounds.left) + length * spacing;
        float cell = length * (1 - 2 * spacing) / parts.length;
        for (int i = 0; i < parts.length; i++) {
            Drawable part = parts[i];
            if (part == null) {
                continue;
            }
            int from = Math.round(start + cell * (i + spacingBias));
            int to = Math.round(start + cell * (i + 1 + spacingBias));
            if (vertical) {
                part.setBounds(bounds.left, from, bounds.right, to);
            } else {
                part.setBounds(from, bounds.top, to, bounds.bottom);
            }
            part.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable part : parts) {
            if (part != null) {
                part.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable part : parts) {
            if (part != null) {
                part.setColorFilter(colorFilter);
            }
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
