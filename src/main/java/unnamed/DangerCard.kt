package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * A card of the dangers overview: the names of its danger types over a preview of their warnings
 * map. prepare runs on the loading thread (it renders the map), bind on the main thread.
 */
abstract class DangerCard {
    lateinit var view: View
    var mapBitmap: Bitmap? = null

    open val layoutId: Int get() = R.layout.item_danger_card

    /** The view the map preview is drawn for and shown in. */
    val containerView: View get() = view.findViewById(R.id.danger_card_map)

    abstract fun getDangerTypes(): List<Int>

    /** The GeoJSON of this card's map in the overview. */
    abstract fun getWarningText(warningOverview: WarningOverviewDto): String?

    abstract fun createFragment(mainActivity: MainActivity): Fragment

    open fun getTitle(resources: Resources): String =
        getDangerTypes().joinToString(", ") { WarningTexts.getWarnTypeName(it, resources) }

    /** The highest warn level among this card's types. */
    open fun getMaxLevel(warningOverview: WarningOverviewDto): Int =
        warningOverview.maxForType.filter { it.warnType in getDangerTypes() }.maxOfOrNull { it.warnLevel } ?: 0

    fun bindView() {
        view.findViewById<TextView>(R.id.danger_card_title).text = getTitle(view.resources)
    }

    fun prepare(warningOverview: WarningOverviewDto): WarningOverviewDto = postProcessResult(warningOverview)

    open fun postProcessResult(result: Any?): WarningOverviewDto = renderDangerMap(result as WarningOverviewDto)

    open fun renderDangerMap(result: WarningOverviewDto): WarningOverviewDto {
        val lifecycle = containerView.findViewTreeLifecycleOwner()?.lifecycle ?: return result
        val mapView = MapViewFactory.createMapView(
            containerView.context,
            lifecycle.coroutineScope,
            Vec2I(containerView.width, containerView.height),
            MapLayerType.WARNUNGEN,
            getWarningText(result),
            BoundsType.TIGHT_SWITZERLAND,
            0.1f,
            MapLayerCallback(result, containerView)
        )
        mapBitmap = runBlocking(Dispatchers.Main) {
            try {
                mapView.await()
            } catch (e: RenderException) {
                Log.e(DangerCard::class.java.canonicalName, "Failed rendering danger map with types: " + getDangerTypes(), e)
                null
            }
        }
        return result
    }

    /** Shows the rendered map and, as the card's colour, the highest level among its types. */
    fun bind(warningOverview: WarningOverviewDto) {
        val level = getMaxLevel(warningOverview)
        val map = containerView as ImageView
        map.background = ColorDrawable(ColorResolver.resolveColor(level, view.resources))
        map.setImageBitmap(mapBitmap)
    }
}
