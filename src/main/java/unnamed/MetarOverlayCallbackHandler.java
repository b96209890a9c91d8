/*
 * Draws station icons and labels as bitmaps wrapped in texture holders, and forwards station
 * clicks. One shared paint both measures and draws the labels, so each label texture fits its
 * text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.MetarOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.TextureSize;

/**
 * Textures of the METAR overlay (a station's icon is a disc in its status colour, its label the
 * station's name); a click on a station goes to the selection listener, if there is one (the
 * overview's card has none).
 */
public final class MetarOverlayCallbackHandler extends MetarOverlayCallbacks {
    public final MetarSelectionForwarder selectionForwarder;
    /**
     * Centred text, sized at 13 dp and converted to pixels by the display density in the
     * constructor.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MetarOverlayCallbackHandler(Context context, MetarSelectionForwarder selectionForwarder) {
        this.selectionForwarder = selectionForwarder;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final TextureHolder getIconTexture(int level, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Clamps level into the table, so a negative level gets the first colour and a level past
        // the end gets the last.
        disc.setColor(FlughafenSeenOverlayCallback.LEVEL_COLORS[Math.max(0, Math.min(level, FlughafenSeenOverlayCallback.LEVEL_COLORS.length - 1))]);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, disc);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final TextureSize measureLabel(String name) {
        // Width is the text width rounded up, and height is twice the text size: 26 px text gives
        // a height of 52 px.
        return new TextureSize((int) Math.ceil(paint.measureText(name)), (int) Math.ceil(paint.getTextSize() * 2));
    }

    @Override
    public final TextureHolder drawAirportMetarInformation(String name, TextureSize size) {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        // The paint's centre alignment centres the text horizontally. The baseline sits half a
        // text size below the middle.
        new Canvas(bitmap).drawText(name, size.getWidth() / 2f, size.getHeight() / 2f + paint.getTextSize() / 2, paint);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final boolean clickAirport(String name, String airportId) {
        if (selectionForwarder == null) {
            // Returning false reports the click as unhandled.
            return false;
        }
        selectionForwarder.onAirportClicked(name, airportId);
        return true;
    }
}
