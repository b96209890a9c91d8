/*
 * Callback surface that a KurzfristGpsManager implementation receives at creation. Implementors
 * supply textures and per-pixel lookups, and they react to requests to draw graphs, refresh
 * phrases, webcams and nearby views, and start zip, animation or graph loading.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import ch.admin.meteoswiss.shared.map.FavoriteLocation
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.shared.map.TextureHolder
import ch.admin.meteoswiss.shared.map.WebcamInfo

import java.util.ArrayList

abstract class KurzfristGpsDelegate {
    /**
     * Takes pixel coordinates, like getPrecipitationValues, and returns a single Int rather than
     * graph data.
     */
    abstract fun getPhraseValue(pixelX: Int, pixelY: Int): Int

    abstract fun getGpsPositionIndicator(): TextureHolder

    abstract fun getPrecipitationImage(timestep: Long): TextureHolder

    abstract fun getPrecipitationColorMap(): TextureHolder

    abstract fun getPrecipitationTypeImage(timestep: Long): TextureHolder

    abstract fun getPrecipitationTypePatternMap(): TextureHolder

    abstract fun getPrecipitationTypeColorMap(): TextureHolder

    abstract fun drawGraph(data: KurzfristGpsGraphData, start: Long, end: Long)

    abstract fun drawGraphTimeline(percentage1: Double, percentage2: Double)

    abstract fun getPrecipitationValues(pixelX: Int, pixelY: Int): KurzfristGpsGraphData

    abstract fun restartWeatherAnimation()

    abstract fun updatePhrase(weather: KurzfristGpsWeather)

    abstract fun startLoadingZip(quadrantIdentifier: String)

    abstract fun startAnimation()

    abstract fun updateWebcams(webcams: ArrayList<WebcamInfo>)

    abstract fun updateNearbyViews(plz: ArrayList<FavoriteLocation>, closestWeatherstation: ArrayList<FavoriteWeatherstation>)

    /**
     * height is nullable, so implementations must accept a null height;
     * startLoadingShorttermGraphFromPlz below has the same rule.
     */
    abstract fun startLoadingShorttermGraph(identifier: String, height: Float?)

    abstract fun startLoadingShorttermGraphFromPlz(plz: String, height: Float?)
}
