/*
 * Supplies the air quality map overlay with its platform callbacks. Canton clicks are posted to
 * the main thread for the fragment held by the host, hotspot labels are painted into fresh
 * bitmaps, and warning triangle textures are decoded from drawable resources. Region resets run
 * the supplied action. Resources are taken from the context once, at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ch.admin.meteoswiss.AirQualityFragment;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.AirqualityOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;

public final class HotspotOverlayCallbacks extends AirqualityOverlayCallbacks
{
    public final Resources resources;
    public final OverlayHost host;
    public final Runnable resetAction;

    public HotspotOverlayCallbacks(Context context, FadeInImageCallback airqualityFadeInImageCallback, ShowDescriptionCallback resetAction2)
    {
        resources = context.getResources();
        host = airqualityFadeInImageCallback;
        resetAction = resetAction2;
    }

    @Override
    public final boolean clickCanton(String str, String str1, boolean z)
    {
        // The constructor only accepts a FadeInImageCallback, so this cast always holds.
        AirQualityFragment fragment = (AirQualityFragment) ((FadeInImageCallback) host).function;
        // The click is handled later on the main thread; false is returned at once, before the
        // task runs.
        MainThreadRunner.post(new CantonClickTask(fragment, str, str1, z));
        return false;
    }

    @Override
    public final TextureHolder getHotspotLabel(int width, int height, int circleSize, String backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor(backgroundColor));
        backgroundPaint.setStyle(Paint.Style.FILL);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        // The outline scales with the circle, e.g. circleSize 48 gives a 4 px stroke.
        paint.setStrokeWidth(circleSize / 12.0f);
        // The filled circle is drawn first so the white outline stays on top; the radius uses
        // integer division, so a size of 25 gives 12.
        canvas.drawCircle(width / 2.0f, height / 2.0f, circleSize / 2, backgroundPaint);
        canvas.drawCircle(width / 2.0f, height / 2.0f, circleSize / 2, paint);
        return new BitmapTextureHolder(bitmap, true);
    }

    @Override
    public final TextureHolder getWarntriangleTexture(int i)
    {
        // The argument values 3, 4 and 5 each pick their own drawable, and every other value falls
        // back to one shared drawable.
        return new BitmapTextureHolder(BitmapFactory.decodeResource(resources, i != 3 ? i != 4 ? i != 5 ? 2131231344 : 2131231347 : 2131231345 : 2131231343), true);
    }

    @Override
    public final void resetSelectedRegion()
    {
        resetAction.run();
    }

    public interface OverlayHost {}
}
