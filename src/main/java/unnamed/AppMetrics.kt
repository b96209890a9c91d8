package unnamed

/**
 * The app's own metrics, registered with the SDK in [AppConfig.endpoints]: each is named after
 * its object and uploads every pending event.
 */
abstract class AppMetric(override val name: String) : UserMetric() {
    override val descriptor: ItemFilter = ItemFilter.Filters.pending
}

object LaunchMetric : AppMetric("launch")
object SessionMetric : AppMetric("session")
object ScreenViewMetric : AppMetric("screenView")

/** Location permission the app holds, tracked at start. */
object LocationMetric : AppMetric("location") {
    enum class Authorization(val value: String) {
        FINE_FOREGROUND("fineForeground"),
        COARSE_FOREGROUND("coarseForeground"),
        FINE_BACKGROUND("fineBackground"),
        COARSE_BACKGROUND("coarseBackground"),
        DENIED("denied"),
    }
}

object WarningMetric : AppMetric("warning")
object PushMetric : AppMetric("push")
object MapMetric : AppMetric("map")

/** Numbers of forecast locations (fixed and by GPS), tracked at start. */
object FavoritesMetric : AppMetric("favorites")
object WidgetMetric : AppMetric("widget")
object ForecastMetric : AppMetric("forecast")
object RadarMetric : AppMetric("radar")
object AnimationMetric : AppMetric("animation")
object StationMetric : AppMetric("station")
object SettingsMetric : AppMetric("settings")
object PlusMetric : AppMetric("plus")

/** Whether notifications are enabled, tracked at start. */
object NotificationMetric : AppMetric("notification")
object BlogMetric : AppMetric("blog")
object DarkModeMetric : AppMetric("darkMode")
object ShareMetric : AppMetric("share")
