/*
 * A drawing contract covering save and restore, translation and matrix transforms, path moves and
 * clipping. It also draws paths, lines, rects, arcs and images with a Paint, and has alpha and
 * blend variants.
 */
package unnamed;

public interface PathRecorder {
    void setStrokeWidth(float w);

    void drawPath(Path path, Paint paint);

    void save();

    void restore();

    void moveTo(float x, float y);

    void translate(float dx, float dy);

    void close();

    void reset();

    void drawImage(
        Painter image,
        long topLeftOffset,
        long size,
        long srcOffset,
        long srcSize,
        Paint paint);

    void drawLine(
        long fromPoint,
        long toPoint,
        Paint paint);

    void drawRect(
        float left,
        float top,
        float right,
        float bottom,
        Paint paint);

    void drawWithAlpha(float alphaMultiplier, long srcPackedColor, Paint paint);

    void drawRectWithBlend(float left, float top, float right, float bottom, int srcPackedRgb);

    void drawImageAt(Painter image, Paint paint);

    default void drawRectF(EmptyResult r) {
        // Forwards the EmptyResult's four edges to drawRectWithBlend, always with 1 as the last
        // argument.
        drawRectWithBlend(r.left, r.top, r.right, r.bottom, 1);
    }

    void drawRectWithPaint(EmptyResult r, Paint p);

    void transform(float[] matrix);

    void drawArcTo(float startAngleDeg, float sweepAngleDeg, float left, float top, float width, float height, Paint paint);

    void clipPath(Path path);
}
