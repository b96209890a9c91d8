/*
 * Earthquake danger card: it takes the earthquake GeoJSON from a warning overview, builds the
 * detail fragment with a map JSON URL, and renders a map preview into mapBitmap once a result
 * arrives. postProcessResult casts the loaded result and runs renderDangerMap. Rendering needs
 * containerView to have a lifecycle owner in its view tree. It also blocks the calling thread on
 * the main dispatcher until the map is drawn or fails.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.DangersMapEarthquakeFragment
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class EarthquakeDangerMap : DangerCard() {

    override fun getWarningText(warningOverview: WarningOverviewDto) = warningOverview.geojsonEarthquakes

    override fun createFragment(mainActivity: MainActivity): Fragment {
        // The middle part of the URL comes from a string resource, so it follows the app's
        // resource configuration.
        val mapUrl =
            "https://app-static.example/v1/warnings/v5/earthquakes_" +
                mainActivity.getString(R.string.json_url_v5_earthquakes_map_path) + ".json"

        val fragment = DangersMapEarthquakeFragment()
        // The fragment created above is returned, not the return value of newInstance.
        DangersMapRegionsBaseFragment.newInstance(fragment, mapUrl, dangerTypes, null, null)
        return fragment
    }

    override fun getDangerTypes() = dangerTypes

    override fun postProcessResult(result: Any?): WarningOverviewDto {
        // Throws a ClassCastException if the loaded result is not a WarningOverviewDto.
        val warningOverview = result as WarningOverviewDto
        renderDangerMap(warningOverview)
        return warningOverview
    }

    override fun renderDangerMap(result: WarningOverviewDto): WarningOverviewDto {
        // Without a lifecycle owner there is no coroutine scope for the map view, so the result is
        // returned and mapBitmap keeps its previous value.
        val lifecycle = containerView.findViewTreeLifecycleOwner()?.lifecycle ?: return result
        val mapView = MapViewFactory.createMapView(
            containerView.context,
            lifecycle.coroutineScope,
            Vec2I(containerView.width, containerView.height),
            MapLayerType.WARNUNGEN,
            result.geojsonEarthquakes,
            BoundsType.TIGHT_SWITZERLAND,
            0.1f,
            MapLayerCallback(result, containerView)
        )
        // render map to bitmap, blocking until it is done
        mapBitmap = runBlocking(Dispatchers.Main) {
            try {
                mapView.await()
            } catch (e: RenderException) {
                Log.e(
                    DangerCard::class.java.canonicalName,
                    "Failed rendering danger map with types: " +
                        dangerTypes.map { WarningTexts.getWarnTypeName(it, containerView.resources) },
                    e
                )
                null
            }
        }
        return result
    }

    companion object {
        @JvmField
        val dangerTypes = arrayListOf(9)
    }

}
