/*
 * Implements CanvasOps by calling the Android Canvas held in the mutable canvas field, which
 * starts as EmptyCanvas.INSTANCE until it is assigned. Packed long arguments are unpacked inline:
 * for points, both 32-bit halves are reinterpreted as float bits, and for bitmap rectangles they
 * are used as plain ints. Paths work only as PathWrapper instances; any other type is reported
 * through ErrorReporter.fail. drawImage overwrites two Rect fields that are shared across calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import kotlin.Unit;

/**
 * Forwards drawing operations to a wrapped {@link Canvas}.
 * Offsets and sizes are packed into a long: x (or width) in the high 32 bits, y (or height) in the low 32 bits.
 */
public final class NativeCanvasAdapter implements CanvasOps {

    /**
     * Target of every call; replacing it redirects all later operations.
     */
    public Canvas canvas = EmptyCanvas.INSTANCE;
    public Rect srcRect;
    public Rect dstRect;

    @Override
    public final void enableFlag() {
        // enableFlag and disableFlag pass the current canvas to CanvasFlags.set with true and
        // false respectively.
        CanvasFlags.set(canvas, true);
    }

    @Override
    public final void clipPath(GraphicsPath path) {
        Canvas $this$clipRect = canvas;
        if (path instanceof PathWrapper) {
            $this$clipRect.clipPath(((PathWrapper) path).path, Region.Op.INTERSECT);
            return;
        }
        // Any other path implementation reaches ErrorReporter.fail instead of clipping.
        ErrorReporter.fail("Unable to obtain android.graphics.Path");
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintWrapper paint) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint.toNativePaint());
    }

    @Override
    public final void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    @Override
    public final void transform(float[] matrix) {
        // An identity matrix is skipped, which saves a Matrix allocation and a concat that would
        // change nothing.
        if (!GeometryUtils.isIdentityMatrix(matrix)) {
            Matrix matrix2 = new Matrix();
            MatrixConverter.setFrom(matrix2, matrix);
            canvas.concat(matrix2);
        }
    }

    @Override
    public final void translate(float dx, float dy) {
        canvas.translate(dx, dy);
    }

    @Override
    public final void clipRect(float left, float top, float right, float bottom, int clipOp) {
        // clipOp 0 cuts the rectangle out of the clip; every other value intersects the clip with
        // it.
        canvas.clipRect(left, top, right, bottom, clipOp == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT);
    }

    @Override
    public final void drawLine(long start, long end, PaintWrapper paint) {
        // Each half of the long holds a float's raw bits: start >> 32 gives x and the low 32 bits
        // give y, and Float.intBitsToFloat restores the coordinates.
        canvas.drawLine(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (start & 0xffffffffL)), Float.intBitsToFloat((int) (end >> 32)), Float.intBitsToFloat((int) (end & 0xffffffffL)), paint.toNativePaint());
    }

    @Override
    public final void restore() {
        canvas.restore();
    }

    @Override
    public final void drawRect(float left, float top, float right, float bottom, PaintWrapper paint) {
        canvas.drawRect(left, top, right, bottom, paint.toNativePaint());
    }

    @Override
    public final void rotate(float angle) {
        canvas.rotate(angle);
    }

    @Override
    public final void save() {
        // Each save or saveLayer must be matched by one restore on the same canvas.
        canvas.save();
    }

    @Override
    public final void drawCircle(float radius, long offset, PaintWrapper paint) {
        // offset packs the center; radius comes first in this signature but third in
        // Canvas.drawCircle.
        canvas.drawCircle(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 0xffffffffL)), radius, paint.toNativePaint());
    }

    @Override
    public final void saveLayer(EmptyResult rect, PaintWrapper paint) {
        canvas.saveLayer(rect.left, rect.top, rect.right, rect.bottom, paint.toNativePaint(), 31);
    }

    @Override
    public final void drawImage(BitmapImage image, long srcOffset, long srcSize, long dstOffset, long dstSize, PaintWrapper paint) {
        // Both rects are created once, on first use, and reused for every later image.
        if (srcRect == null) {
            srcRect = new Rect();
            dstRect = new Rect();
        }

        Canvas $this$drawBitmap = canvas;
        Bitmap androidBitmap = BitmapConverter.toBitmap(image);

        Rect src = srcRect;
        src.getClass();
        // Right and bottom are offset plus size, so offset (10, 20) and size (30, 40) give the
        // rect 10,20 to 40,60.
        src.left = (int) (srcOffset >> 32);
        src.top = (int) (srcOffset & 0xffffffffL);
        src.right = ((int) (srcSize >> 32)) + src.left;
        src.bottom = ((int) (srcSize & 0xffffffffL)) + src.top;
        Unit unit = Unit.INSTANCE;
        Rect dst = dstRect;
        dst.getClass();
        dst.left = (int) (dstOffset >> 32);
        dst.top = (int) (dstOffset & 0xffffffffL);
        dst.right = ((int) (dstSize >> 32)) + dst.left;
        dst.bottom = ((int) (dstSize & 0xffffffffL)) + dst.top;
        $this$drawBitmap.drawBitmap(androidBitmap, src, dst, paint.toNativePaint());
    }

    @Override
    public final void drawPath(GraphicsPath path, PaintWrapper paint) {
        Canvas $this$drawPath = canvas;
        if (path instanceof PathWrapper) {
            $this$drawPath.drawPath(((PathWrapper) path).path, paint.toNativePaint());
            return;
        }
        ErrorReporter.fail("Unable to obtain android.graphics.Path");
    }

    @Override
    public final void drawImageAt(BitmapImage image, PaintWrapper paint) {
        // Float.intBitsToFloat(0) is 0.0f, so the bitmap is drawn at the origin.
        canvas.drawBitmap(BitmapConverter.toBitmap(image), Float.intBitsToFloat(0), Float.intBitsToFloat(0), paint.toNativePaint());
    }

    @Override
    public final void disableFlag() {
        CanvasFlags.set(canvas, false);
    }
}
