/*
 * Combines zero to two drawables into one picture. The layers are chosen once from the day flag
 * and the sky state: by day with the moon up it holds both, by day without it only the icon, at
 * night with the moon only the moon, and at night without it nothing, so draw paints nothing.
 * Bounds, alpha and colour filter are passed on to each layer. start and stop only switch a flag.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import ch.admin.meteoswiss.v3.home.model.VisualizationId

/**
 * The home header's short-term weather picture: by day the weather icon of [visualizationId]
 * ([WeatherIconDrawable]), at night the moon in its phase ([SunArcDrawable]) while it is up.
 */
class ShorttermWeatherDrawable(
    context: Context,
    val visualizationId: VisualizationId,
    val isDayTime: Boolean,
    val celestialObject: SkyState,
) : Drawable(), Animatable {

    /** The pictures drawn, bottom first. */
    val layers: List<Drawable> = listOfNotNull(
        if (isDayTime) WeatherIconDrawable(context, visualizationId) else null,
        (celestialObject as? SkyState.Moon)?.let { SunArcDrawable(context, visualizationId, it) },
    )

    /**
     * Only isRunning reads this flag; draw ignores it.
     */
    private var running = false

    override fun draw(canvas: Canvas) {
        layers.forEach { it.draw(canvas) }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Every layer gets the same bounds, so the pictures overlap exactly.
        layers.forEach { it.bounds = bounds }
    }

    override fun start() {
        running = true
        // Requests a redraw so that a started animation is painted again.
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning() = running

    override fun setAlpha(alpha: Int) {
        // The drawable keeps no alpha of its own; each layer holds it.
        layers.forEach { it.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        layers.forEach { it.colorFilter = colorFilter }
    }

    /**
     * Reported as translucent whatever the layers contain, so the views behind it are still drawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
