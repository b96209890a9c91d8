/*
 * Supplies the UV map overlay with label textures: measureLabel gives the size from the box count
 * and the optional name, and getUvLabel paints a bitmap of the size it is handed, so both must
 * agree on paint and boxSize. The shared paint keeps its text size and alignment, and its colour
 * is set to black before each text.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.TextureSize;
import ch.admin.meteoswiss.shared.map.UvOverlayCallbacks;

/**
 * Textures of the UV map's labels: a box a UV value (one, or three side by side for the three
 * altitudes), each in its index level's colour, and the place's name above them when drawName is set.
 */
public final class UvDataSource extends UvOverlayCallbacks {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float boxSize;

    public UvDataSource(Context context) {
        // At density 2 the text is 26 px and a box is 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13f * density);
        boxSize = 24f * density;
    }

    /** The colour of a UV index: low green, moderate yellow, high orange, very high red, extreme violet. */
    public static int levelColor(int uv) {
        // Upper bounds are inclusive and checked upwards: 6 fails at 2 and 5 and stops at 7,
        // orange; a negative value is green.
        if (uv <= 2) return Color.rgb(0x4C, 0xAF, 0x50);
        if (uv <= 5) return Color.rgb(0xFF, 0xEB, 0x3B);
        if (uv <= 7) return Color.rgb(0xFF, 0x98, 0x00);
        if (uv <= 10) return Color.rgb(0xE5, 0x39, 0x35);
        return Color.rgb(0x8E, 0x24, 0xAA);
    }

    @Override
    public TextureSize measureLabel(String name, boolean has3Values, boolean drawName) {
        float width = boxSize * (has3Values ? 3 : 1);
        float height = boxSize;
        if (drawName) {
            width = Math.max(width, paint.measureText(name));
            // A name wider than the boxes widens the label, and 1.5 text heights above the boxes
            // hold its line.
            height += paint.getTextSize() * 1.5f;
        }
        // Rounding up keeps fractional edges, e.g. 72.4 px becomes 73.
        return new TextureSize((int) Math.ceil(width), (int) Math.ceil(height));
    }

    @Override
    public TextureHolder getUvLabel(int width, int height, String name, boolean has3Images, boolean drawName, int uvLeft, int uvMiddle, int uvRight) {
        // createBitmap rejects a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float top = height - boxSize;
        if (drawName) {
            paint.setColor(Color.BLACK);
            canvas.drawText(name, width / 2f, paint.getTextSize(), paint);
        }
        // With one value, uvMiddle is the one shown.
        int[] values = has3Images ? new int[]{uvLeft, uvMiddle, uvRight} : new int[]{uvMiddle};
        // Centres the boxes: width 100 with three 24 px boxes gives left 14.
        float left = (width - boxSize * values.length) / 2f;
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < values.length; i++) {
            box.setColor(levelColor(values[i]));
            canvas.drawRect(left + i * boxSize, top, left + (i + 1) * boxSize, height, box);
            paint.setColor(Color.BLACK);
            // Places the baseline so the number sits about mid-box.
            canvas.drawText(Integer.toString(values[i]), left + (i + 0.5f) * boxSize, top + (boxSize + paint.getTextSize()) / 2f - paint.descent() / 2f, paint);
        }
        return new BitmapTextureHolder(bitmap, true);
    }
}
