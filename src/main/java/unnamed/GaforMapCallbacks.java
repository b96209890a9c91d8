/*
 * Turns GAFOR overlay requests into bitmap textures: every draw method builds a string and passes
 * it to drawText, which renders it centred with one shared Paint. Text size and texture sizes are
 * multiplied by the display density, so they scale with the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.GaforData;
import ch.admin.meteoswiss.shared.map.GaforOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.TextureSize;

import java.util.ArrayList;

/**
 * Textures of the GAFOR overlays (the GAFOR map and the overview's GAFOR card): an airport's name
 * and its GAFOR values drawn as text. Clicks on an airport's information open nothing.
 */
public final class GaforMapCallbacks extends GaforOverlayCallbacks {
    /** A screen showing the GAFOR overlay. */
    public interface Listener {
    }

    public final Listener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At density 2 the text is 24 px and the information texture is 240×48 px.
     */
    public final float density;

    public GaforMapCallbacks(Context context, Listener listener) {
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12f * density);
    }

    public final TextureHolder drawText(String text, int width, int height) {
        // Bitmap.createBitmap throws on a zero width or height, so each side is raised to at least
        // 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // With CENTER alignment, x is the middle of the bitmap; y puts the baseline half a text
        // size below the centre, so a height of 48 and a text size of 24 give a baseline at 36.
        new Canvas(bitmap).drawText(text, width / 2f, height / 2f + paint.getTextSize() / 2, paint);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final TextureHolder drawAirportGaforInformation(String identifier, ArrayList<String> values, ArrayList<String> icons, int referenceHeight, int width, int height) {
        // The values follow the identifier, separated by single spaces: "X" with the values a and
        // b gives "X a b".
        return drawText(identifier + " " + String.join(" ", values), width, height);
    }

    @Override
    public final TextureHolder drawAirportHomescreenGaforInformation(String identifier, String value, int referenceHeight, int width, int height) {
        return drawText(identifier + " " + value, width, height);
    }

    @Override
    public final TextureHolder drawAirport(String name, int orientation) {
        // The width fits the measured name and the height is twice the text size, so 48 px at text
        // size 24; an empty name measures 0 and is raised to 1 px by drawText.
        return drawText(name, (int) Math.ceil(paint.measureText(name)), (int) Math.ceil(paint.getTextSize() * 2));
    }

    @Override
    public final TextureSize airportGaforInformationSize() {
        return new TextureSize((int) (120 * density), (int) (24 * density));
    }

    @Override
    public final TextureSize airportHomescreenGaforInformationSize() {
        return new TextureSize((int) (60 * density), (int) (24 * density));
    }

    @Override
    public final boolean clickAirportInformation(GaforData gaforData, int x, int y) {
        return false;
    }
}
