/*
 * Describes one layer of a section: its load state, time step and per-time measurements and
 * images, hail data, and loading that can report, reset and cancel errors.
 */
package ch.admin.meteoswiss.shared.map

import java.util.HashMap

abstract class SectionLayer {
    abstract val isLoaded: Boolean
    abstract val timeStep: Long

    abstract fun getMeasurements(time: Long): HashMap<String, CurrentWeatherData>

    abstract fun getImage(time: Long): ImageHolder

    abstract val hailData: HailData

    abstract fun load(loadingType: SectionLoadingType)

    abstract fun hasError(): Boolean

    abstract fun resetError()

    abstract fun cancelLoading()
}
