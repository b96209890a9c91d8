/*
 * Draws the textures for the airports' and lakes' warning overlay on the overview card. One shared
 * Paint, sized by the display density, sets the text size for labels and the icon size, so labels
 * and icons match. Wind icons are discs coloured by warning level. Clicks are declined and reset
 * does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.TextureSize;
import ch.admin.meteoswiss.shared.map.WarningEntry;

import java.util.ArrayList;

/**
 * Textures of the airports' and lakes' warning overlay on the overview's card: region labels and
 * wind warning icons (a disc in the warning level's colour). The card is an image, so clicks
 * select nothing.
 */
public final class FlughafenSeenOverlayCallback extends FlughafenSeenOverlayCallbacks {
    /**
     * Indexed by warning level: 0 is grey, and levels 1 to 4 run from green through yellow and
     * orange to red.
     */
    public static final int[] LEVEL_COLORS = {Color.GRAY, Color.rgb(46, 158, 79), Color.rgb(224, 184, 0), Color.rgb(240, 138, 0), Color.rgb(211, 47, 47)};

    public final FlughafenSeenMapTask card;
    /**
     * Shared by the measuring and drawing methods, so measured label sizes match drawn text. For
     * example, density 2 gives a text size of 26 px.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlughafenSeenOverlayCallback(FlughafenSeenMapTask card) {
        this.card = card;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13f * card.rootView.getResources().getDisplayMetrics().density);
    }

    @Override
    public final TextureHolder getWindiconTexture(int level) {
        // The icon's side is twice the text size, for example 52 px for 26 px text.
        int size = (int) (paint.getTextSize() * 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The level is clamped to the table: level 7 uses red at index 4, and -1 uses grey at
        // index 0.
        disc.setColor(LEVEL_COLORS[Math.max(0, Math.min(level, LEVEL_COLORS.length - 1))]);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, disc);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final TextureSize measureLabel(String name) {
        // The width is the rounded-up text width. The height is twice the text size, the same as a
        // wind icon's side.
        return new TextureSize((int) Math.ceil(paint.measureText(name)), (int) Math.ceil(paint.getTextSize() * 2));
    }

    @Override
    public final TextureHolder getRegionLabel(int width, int height, String name) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The paint is centre-aligned, so x is the middle. Adding half the text size to the
        // vertical centre puts the baseline so the text sits roughly centred.
        new Canvas(bitmap).drawText(name, width / 2f, height / 2f + paint.getTextSize() / 2, paint);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final boolean clickWarnregion(String id, ArrayList<WarningEntry> warnings) {
        // Returning false declines the click, and no region is selected.
        return false;
    }

    @Override
    public final void resetSelectedRegion() {
    }
}
