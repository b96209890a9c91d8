/*
 * Image view that, when its scale type is MATRIX, zooms into a fixed region of the bitmap and
 * centers it on each size change. A bitmap set through setImageBitmap switches the view to
 * FIT_CENTER and is shown whole.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MapImageView extends ImageView {
    public MapImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (getScaleType() == ScaleType.MATRIX) {
            Matrix matrix = getImageMatrix();
            matrix.reset();

            // The drawable must be a BitmapDrawable here.
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

            float bw = 399.36f;
            float bh = 255.92f;
            // The region's size, and below it its top-left corner, are given against a 1024x828
            // reference and scaled to the real bitmap size.
            bw = bw / 1024.0f * bitmap.getWidth();
            bh = bh / 828.0f * bitmap.getHeight();

            // The smaller factor fits the whole region inside the view.
            float scale = Math.min(w / bw, h / bh);

            float bx = 316.88f;
            float by = 265.54f;

            bx = bx / 1024.0f * bitmap.getWidth();
            by = by / 828.0f * bitmap.getHeight();

            // Moves the region's corner to the origin, scales it, then centers the scaled region
            // in the view.
            matrix.postTranslate(-bx, -by);
            matrix.postScale(scale, scale);
            matrix.postTranslate((w - bw * scale) / 2.0f, (h - bh * scale) / 2.0f);

            setImageMatrix(matrix);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        super.setImageBitmap(bm);
    }
}
