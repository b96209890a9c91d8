/*
 * Builds a week forecast item for one day index. GeoJSON metadata in the resource gives the origin
 * date and the last day index, from which consecutive dates are listed and the one at itemIndex is
 * picked.
 */
package unnamed

import ch.admin.meteoswiss.v3.weekforecast.model.ForecastGeoJsonMetadataModel
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeParseException

internal class WeekforecastItemBuilder {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(itemIndex: Int, resource: Resource<*>): WeekforecastItem {
        // The resource data must be a String or null, since any other type makes this cast throw.
        val geoJson = resource.data as String?
        val metadataModel = if (geoJson != null) {
            try {
                val moshi = Moshi.Builder()
                    .add(CommonJsonAdapters.factory)
                    .add(UbiquitousPolymorphicJsonAdapter.Factory)
                    .build()
                requireNotNull(moshi.adapter<ForecastGeoJsonMetadataModel>().fromJson(geoJson))
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }
        val originDate = (try {
            metadataModel?.properties?.originDate?.let { LocalDate.parse(it) }
        } catch (e: DateTimeParseException) {
            // an unparsable origin date falls back to today
            null
        }) ?: LocalDate.now()
        // Without metadata the week has 8 days; lastDayIndex 6 gives 7 days, from the origin plus
        // 0 to the origin plus 6.
        val daysInWeek = metadataModel?.properties?.let { it.lastDayIndex + 1 } ?: 8
        val allDays: List<LocalDate> = (0 until daysInWeek).mapIndexed { index, _ ->
            val addDaysAmount = index.toLong()
            originDate.plusDays(addDaysAmount)
        }
        // itemIndex must lie in 0 until daysInWeek, otherwise this lookup throws.
        val currentDate = allDays[itemIndex]
        return WeekforecastItem(
            days = allDays,
            day = currentDate,
            scaleValueResource = resource
        )
    }

}
