package unnamed

/** The warn types of the severe-weather map (WeatherWarnings.warningTypes, "all" left out). */
object WarningTypeIds {
    @JvmField
    val ALL: ArrayList<Int> = ArrayList(WeatherWarnings.warningTypes.values.filter { it >= 0 })
}
