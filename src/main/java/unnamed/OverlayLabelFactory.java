package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.HailOverlayCallback;
import ch.admin.meteoswiss.shared.map.TextureHolder;

/**
 * The hail points' textures of the legacy animation overlay, drawn from the hail report icon:
 * measurements as they are, user reports blue, the user's own reports green; an inactive point
 * is half transparent.
 */
public final class OverlayLabelFactory extends HailOverlayCallback {
    public final Resources resources;

    public OverlayLabelFactory(Resources resources) {
        this.resources = resources;
    }

    @Override public TextureHolder getHailTextureMessung(boolean active) {
        return texture(resources, R.drawable.ic_meldung_hagel, 0, active ? 255 : 128);
    }

    @Override public TextureHolder getHailTextureUser(boolean active) {
        return texture(resources, R.drawable.ic_meldung_hagel, 0xFF1565C0, active ? 255 : 128);
    }

    @Override public TextureHolder getHailTextureOwn(boolean active) {
        return texture(resources, R.drawable.ic_meldung_hagel, 0xFF2E7D32, active ? 255 : 128);
    }

    /** The drawable's image, tinted with color unless that is 0, at the given alpha. */
    public static TextureHolder texture(Resources resources, int drawableRes, int color, int alpha) {
        Bitmap image = BitmapFactory.decodeResource(resources, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(alpha);
        if (color != 0) {
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        new Canvas(bitmap).drawBitmap(image, 0f, 0f, paint);
        image.recycle();
        return new BitmapTextureHolder(bitmap, true);
    }
}
