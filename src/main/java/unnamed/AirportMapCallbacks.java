/*
 * Supplies the airport map overlay with label and wind-icon textures, and reacts to region clicks
 * and deselection. One bold, anti-aliased, centered paint is built once in the constructor. Both
 * measureLabel and getRegionLabel use it, so a label's measured size matches the bitmap drawn for
 * it. A click posts a row update to the main thread, and resetting the selection dismisses the
 * fragment's panel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.TextureSize;
import ch.admin.meteoswiss.shared.map.WarningEntry;

import java.util.ArrayList;

public final class AirportMapCallbacks extends FlughafenSeenOverlayCallbacks {
    public final Resources resources;
    public final FlugwetterAirportFragment fragment;
    public final Paint paint;
    public final float textSize;
    
    public AirportMapCallbacks(Context context, FlugwetterAirportFragment fragment) {
        super();
        this.resources = context.getResources();
        this.fragment = fragment;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(context.getColor(2131100610));
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 13dp to pixels for the current display; at density 2.0 this gives 26px. This
        // value sets the text size and is reused for baseline placement and label height.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0f, this.resources.getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTypeface(FontUtils.getBoldTypeface());
    }
    
    @Override
    public final boolean clickWarnregion(String string, ArrayList<WarningEntry> arrayList) {
        // The update is posted to the main thread instead of run here, and true is returned at
        // once.
        MainThreadRunner.post(new AirportRowUpdater(this, string, arrayList));
        return true;
    }
    
    @Override
    public final TextureHolder getRegionLabel(int n, int n2, String string) {
        Bitmap bitmap = Bitmap.createBitmap(n, n2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the origin to the bitmap's center, and the paint centers the text horizontally
        // there. The baseline is drawn textSize below the center: with textSize 26 and the height
        // of 52 that measureLabel returns, it falls on the bottom edge.
        canvas.translate(n / 2, n2 / 2);
        canvas.drawText(string, 0.0f, this.textSize, this.paint);
        BitmapTextureHolder bitmaptextureholder = new BitmapTextureHolder(bitmap, true);
        return bitmaptextureholder;
    }
    
    @Override
    public final TextureHolder getWindiconTexture(int n) {
        BitmapTextureHolder bitmaptextureholder;
        // -1 selects one fixed drawable; any other value is turned into a drawable id by
        // WindIconMapper.
        if (n == -1) {
            bitmaptextureholder = new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, 2131231385), true);
        } else {
            bitmaptextureholder = new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, WindIconMapper.map(n)), true);
        }
        return bitmaptextureholder;
    }
    
    @Override
    public final TextureSize measureLabel(String string) {
        float f = this.paint.measureText(string);
        // The width is the measured text width rounded up. The height is twice the text size
        // rounded up, e.g. 26px gives 52.
        return new TextureSize((int) Math.ceil(f), (int) Math.ceil(this.textSize * 2.0f));
    }
    
    @Override
    public final void resetSelectedRegion() {
        this.fragment.dismissPanel();
    }
}
