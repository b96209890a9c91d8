package ch.admin.meteoswiss

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import unnamed.CoordinateConstants

/**
 * The screen of the precipitation animation's hail report button: the precipitation animation on its
 * own (outside the tab host), centred on the last hail report ([x], [y] in the map's EPSG:2056), from
 * [starttime] (now when null).
 */
object HeavyHailFullscreenFragment {
    @JvmStatic
    fun newInstance(x: Int, y: Int, starttime: Long?): Fragment = AnimationPrecipitationFragment().apply {
        arguments = bundleOf(
            "starttime" to (starttime ?: System.currentTimeMillis()),
            "flugwetterData" to false,
            "initialPositionCoordinate" to Coord(CoordinateConstants.EPSG_2056, x.toDouble(), y.toDouble(), 0.0)
        )
    }
}
