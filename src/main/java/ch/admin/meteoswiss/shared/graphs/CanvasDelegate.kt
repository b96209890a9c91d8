/*
 * Declares the drawing surface that graph code paints on: a width and height in pixels-as-ints,
 * style setters, and shape, text, image and symbol operations in float coordinates. Every style
 * setter takes both a color and a darkColor as ints. fillRect, drawLine, drawText and the triangle
 * and quadrilateral fills take no colour of their own, so callers must set the matching style
 * before calling them. Implementations supply all behaviour, since every member here is abstract.
 */
package ch.admin.meteoswiss.shared.graphs

@Suppress(
    "CONFLICTING_OVERLOADS",
    "INCOMPATIBLE_MATCHING",
    "NON_PUBLIC_MEMBER_FROM_SEALED"
)
public abstract class CanvasDelegate {
    public abstract val width: Int

    public abstract val height: Int

    public abstract fun setFillStyle(color: Int, darkColor: Int): Unit

    public abstract fun setLineStyle(color: Int, darkColor: Int, lineWidth: Float): Unit

    public abstract fun setDashedLineStyle(
        color: Int,
        darkColor: Int,
        lineWidth: Float,
        dashLengthOn: Float,
        dashLengthOff: Float
    ): Unit
    public abstract fun setTextStyle(
        color: Int,
        darkColor: Int,
        size: Int,
        bold: Boolean,
        horizontalAlignment: HorizontalTextAlignment,
        verticalAlignment: VerticalTextAlignment
    ): Unit
    public abstract fun fillRect(left: Float, top: Float, right: Float, bottom: Float): Unit
    public abstract fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float): Unit
    public abstract fun drawText(x: Float, y: Float, text: String): Unit
    public abstract fun fillTriangle(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float): Unit
    /**
     * Lets callers measure text before placing it with drawText. How maxWidth limits the returned
     * width depends on each implementation.
     */
    public abstract fun getWidthOfText(text: String, maxWidth: Float): Float
    public abstract fun drawImage(imageName: String, centerX: Float, baseY: Float, maxHeight: Float): Unit
    public abstract fun drawImageCentered(imageName: String, centerX: Float, centerY: Float, maxHeight: Float): Unit
    public abstract fun drawImageWide(imageName: String, startX: Float, baseY: Float, endX: Float, maxHeight: Float): Unit
    public abstract fun fillQuadrilateral(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Unit
    public abstract fun drawRaindrops(x: Float, y: Float, length: Float, centerColor: Int): Unit
    public abstract fun drawSunrise(x: Float, y: Float, time: Long): Unit
    public abstract fun drawSunset(x: Float, y: Float, time: Long): Unit
    public abstract fun drawWarnPattern(startX: Float, startY: Float, endX: Float, endY: Float, rotation: Int, level: Int, isOutlook: Boolean): Unit
    public abstract fun drawWeathericon(centerX: Float, centerY: Float, length: Float, weathericon: Int): Unit
    public abstract fun drawWindArrow(centerX: Float, centerY: Float, length: Float, rotation: Int): Unit
    public abstract fun drawCloud(x: Float, y: Float, length: Float, sizeMultiplier: Float, variance: Float, exaggerationX: Float, exaggerationY: Float): Unit
}
