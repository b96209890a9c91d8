/*
 * Draws one icon, chosen by visualization ID as either the SUNNY image or a shared one for every
 * other ID, scaled and placed relative to the canvas width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import ch.admin.meteoswiss.v3.home.model.VisualizationId;

public final class WeatherIconDrawable extends Drawable {
    public final Drawable icon;
    public final Rect bounds;

    public WeatherIconDrawable(Context context, VisualizationId visualizationId) {
        int iconRes;
        switch (visualizationId) {
            case SUNNY:
                iconRes = 2131231336;
                break;
            default:
                iconRes = 2131231337;
                break;
        }
        Drawable drawable = context.getDrawable(iconRes);
        this.icon = drawable;
        this.bounds = new Rect();
    }

    @Override
    public final void draw(Canvas canvas) {
        double width = canvas.getWidth();
        // Size and position both scale with width only; e.g. width 1000 gives half-side 150 and
        // rect (-150,-150,150,150), offset by (470,190) to (320,40,620,340).
        int i = (int) (0.3d * width) / 2;
        Rect rect = this.bounds;
        rect.set(-i, -i, i, i);
        int i2 = (int) (0.47d * width);
        rect.offset(i2, (int) (width * 0.19d));
        Drawable drawable = this.icon;
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    @Override
    @Deprecated
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
