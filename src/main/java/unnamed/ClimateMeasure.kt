package unnamed

import ch.admin.meteoswiss.net.model.ClimateMonitorOverview

/**
 * The measures of the climate monitor, one map each; [image] names the measure's map image in the
 * climate overview.
 */
enum class ClimateMeasure(val image: (ClimateMonitorOverview) -> String) {
    TEMPERATURE(ClimateMonitorOverview::temperature),
    PRECIPITATION(ClimateMonitorOverview::precipitation),
    SUNSHINE(ClimateMonitorOverview::sunshine),
}
