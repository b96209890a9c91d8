/*
 * Prepares a Bitmap for upload as an OpenGL texture whose sides are powers of two. The constructor
 * rounds each dimension up and, if needed, copies the image into a larger bitmap, filling the
 * padding with mirrored copies. It records both the image and the texture sizes. attachToGLTexture
 * uploads the bitmap to the bound texture and frees it, after which only the sizes remain.
 */
package ch.admin.meteoswiss.animations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.InputStream;

import ch.admin.meteoswiss.shared.map.TextureHolder;

import lombok.SneakyThrows;

public class BitmapTextureHolder extends TextureHolder {
    private Bitmap bitmap;

    private int textureWidth, textureHeight;
    private int imageWidth, imageHeight;

    public BitmapTextureHolder(Bitmap bitmap, boolean recycle) {
        if (bitmap != null) {
            // Smallest power of two not below the side, at least 2. Example: a 300x100 bitmap gets
            // a 512x128 texture.
            int textureWidth = 2;
            while (textureWidth < bitmap.getWidth()) {
                textureWidth *= 2;
            }
            int textureHeight = 2;
            while (textureHeight < bitmap.getHeight()) {
                textureHeight *= 2;
            }


            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            this.textureWidth = textureWidth;
            this.textureHeight = textureHeight;

            // The rounded side is always under twice the image side (or equal to it for a side of
            // 1), so the three mirrored copies below fill the whole padding.
            if (bitmap.getWidth() != textureWidth || bitmap.getHeight() != textureHeight) {
                Bitmap b2 = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(b2);
                cv.drawBitmap(bitmap, 0, 0, null);

                cv.save();
                // Mirrors across the bottom edge, filling the strip below the image.
                cv.scale(1, -1, 0, bitmap.getHeight());
                cv.drawBitmap(bitmap, 0, 0, null);
                cv.restore();

                cv.save();
                // Mirrors across the right edge, filling the strip to the right.
                cv.scale(-1, 1, bitmap.getWidth(), 0);
                cv.drawBitmap(bitmap, 0, 0, null);
                cv.restore();

                // Mirrors across both edges, filling the bottom-right corner.
                cv.scale(-1, -1, bitmap.getWidth(), bitmap.getHeight());
                cv.drawBitmap(bitmap, 0, 0, null);

                if (recycle) {
                    bitmap.recycle();
                }
                bitmap = b2;
            }
        }

        // A null input is kept as null, leaving every size at 0 and making attachToGLTexture a
        // no-op.
        this.bitmap = bitmap;
    }

    /**
     * SneakyThrows lets an asset IOException propagate unchecked; the decoded original is recycled
     * if padding copies it.
     */
    @SneakyThrows
    public static BitmapTextureHolder loadFromAssets(Context context, String filename) {
        try (InputStream in = context.getAssets().open(filename)) {
            return new BitmapTextureHolder(BitmapFactory.decodeStream(in), true);
        }
    }

    @Override
    public final void attachToGLTexture() {
        if (bitmap != null) {
            // Uploads to level 0 of the GL_TEXTURE_2D currently bound, so it must run on a thread
            // with a current GL context. Later calls do nothing because the bitmap is released.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public final int getTextureWidth() {
        return textureWidth;
    }

    @Override
    public final int getTextureHeight() {
        return textureHeight;
    }

    @Override
    public final int getImageHeight() {
        return imageHeight;
    }

    @Override
    public final int getImageWidth() {
        return imageWidth;
    }
}
