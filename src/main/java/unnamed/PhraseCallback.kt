package unnamed

import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsDelegate
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsGraphData
import ch.admin.meteoswiss.shared.map.FavoriteLocation
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.shared.map.TextureHolder
import ch.admin.meteoswiss.shared.map.WebcamInfo

/**
 * A KurzfristGpsDelegate for a caller that follows only the phrase: it loads the quadrant's zip,
 * reads phrase values and takes the phrase (startLoadingZip, getPhraseValue, updatePhrase). The
 * graph, webcam and nearby callbacks do nothing; it has no radar map, so no texture to give.
 */
abstract class PhraseCallback : KurzfristGpsDelegate() {
    override fun getGpsPositionIndicator(): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun getPrecipitationImage(timestep: Long): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun getPrecipitationColorMap(): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun getPrecipitationTypeImage(timestep: Long): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun getPrecipitationTypePatternMap(): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun getPrecipitationTypeColorMap(): TextureHolder = throw UnsupportedOperationException("no radar map")
    override fun drawGraph(data: KurzfristGpsGraphData, start: Long, end: Long) {}
    override fun drawGraphTimeline(percentage1: Double, percentage2: Double) {}
    override fun getPrecipitationValues(pixelX: Int, pixelY: Int) = KurzfristGpsGraphData(ArrayList())
    override fun restartWeatherAnimation() {}
    override fun startAnimation() {}
    override fun updateWebcams(webcams: ArrayList<WebcamInfo>) {}
    override fun updateNearbyViews(plz: ArrayList<FavoriteLocation>, closestWeatherstation: ArrayList<FavoriteWeatherstation>) {}
    override fun startLoadingShorttermGraph(identifier: String, height: Float?) {}
    override fun startLoadingShorttermGraphFromPlz(plz: String, height: Float?) {}
}
