package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.WeatherReportTextFragment
import ch.admin.meteoswiss.widget.textforecast.model.TextForecastRegion

// The tabs of WeatherTabFragment (weather report): one text report per region, and the general
// situation.

/** A region's tab: the weather report text of that region (its textId in the report's list). */
class ListBuilder(private val region: TextForecastRegion) : () -> Fragment {
    override fun invoke(): Fragment = WeatherReportTextFragment().apply {
        arguments = Bundle().apply { putInt("textId", region.textId) }
    }
}

/** Selecting a region's tab names the region in the subtitle and tracks that region's report. */
class RegionTabFactory(
    private val binding: TabbedScreenBinding,
    private val fragment: WeatherTabFragment,
    private val region: TextForecastRegion
) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitle = fragment.getString(region.titleRes)
        SurveyEvents.trackNavigation(
            when (region) {
                TextForecastRegion.NORTH -> ScreenId.WETTERBERICHT_DEUTSCHSCHWEIZ
                TextForecastRegion.WEST -> ScreenId.WETTERBERICHT_WESTSCHWEIZ
                TextForecastRegion.SOUTH -> ScreenId.WETTERBERICHT_ALPENSUEDSEITE
            }
        )
    }
}

/** The general situation's tab: the general text report with its chart. */
class GeneralReportTabFactory : () -> Fragment {
    override fun invoke(): Fragment = TextReportGeneralFragment()
}
