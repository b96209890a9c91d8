/*
 * Builds the state for warning surveys. loadSurvey logs that the survey opened and reads the
 * survey JSON through openStream's chain of fallbacks. It then localizes texts for the warning's
 * type, formats the warning's times with formatWarningDate and decodes everything into a
 * SurveyState. Every method gets Settings from one synchronized lazy that resolves them from Koin
 * on first use.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.InputStream
import java.time.ZoneId
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.component.KoinComponent

/**
 * Loads warning surveys and formats the texts shown with them.
 */
object SurveyEngine : KoinComponent {
    /**
     * Synchronized, so concurrent first calls resolve Settings only once. The initializer returns
     * Any, which is why getSettings casts the value.
     */
    private val setingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this))

    private fun getSettings(): Settings = setingsLazy.value as Settings

    /**
     * Converts epoch milliseconds to a local date-time in the system's current zone, then fills
     * the template named by key. DAY and DATE use only the date, while TIME uses the full
     * date-time; a placeholder missing from the template is left out without error.
     */
    fun formatWarningDate(ms: Long, key: String): String {
        val ldt = Instant.fromEpochMilliseconds(ms).toLocalDateTime(TimeZone.currentSystemDefault())
        return getSettings().localize(key)
            .replace("{DAY}", DateFormats.dayFormat.format(ldt.date))
            .replace("{DATE}", DateFormats.dateFormat.format(ldt.date))
            .replace("{TIME}", DateFormats.timeFormat.format(ldt))
    }

    /**
     * Loads the definition of a warning survey and builds its state. Other survey kinds throw.
     */
    suspend fun loadSurvey(effect: StartSurvey): SurveyState = when (effect) {
        is StartSurvey.Warning -> {
            val ctx = effect
            val w = ctx.survey
            val origin = w.fileName
            // Logged before the definition is read, so the opening is tracked even if loading or
            // decoding later throws.
            SurveyEvents.trackSurveyResult(SurveyStage.SURVEY_OPENED, w, ctx.warning)
            val dl = "composeResources/ch.ubique.meteoswiss_shared_kt.shared.generated.resources/$origin"
            // use closes the stream once the bytes are read, even when reading fails.
            val laccount = openStream(dl).use { it.readBytes() }
            val json = String(laccount, Charsets.UTF_8)
            val osString = getSettings().localize("language_code")

            val haveTyping = ctx.warning
            val lang = getSettings().localize("language_code")
            // Maps the warning type to its title and type localization keys. Any other type, such
            // as 5 or 6, yields null and so empty texts.
            val pair = when (haveTyping.type) {
                0 -> Pair("plus_umfrage_wind_warning", "plus_umfrage_wind_type")
                1 -> Pair("plus_umfrage_gewitter_warning", "plus_umfrage_gewitter_type")
                2 -> Pair("plus_umfrage_regen_warning", "plus_umfrage_regen_type")
                3 -> Pair("plus_umfrage_schnee_warning", "plus_umfrage_schnee_type")
                4 -> Pair("plus_umfrage_glaette_warning", "plus_umfrage_glaette_type")
                7 -> Pair("plus_umfrage_hitze_warning", "plus_umfrage_hitze_type")
                else -> null
            }
            val msg = pair?.let {
                Pair(getSettings().localize(it.first), getSettings().localize(it.second))
            } ?: Pair("", "")
            // The go-live time uses its own template, while the start and end times share the
            // from-to template.
            val snapshot = SurveyWarnings(
                ctx.survey,
                lang,
                formatWarningDate(haveTyping.goLiveTime, "survey_warning_go_live_dateformat"),
                msg.first,
                msg.second,
                formatWarningDate(haveTyping.startTime, "survey_warning_fromto_format"),
                formatWarningDate(haveTyping.endTime, "survey_warning_fromto_format"),
                haveTyping.level.toString(),
                DateFormats.formatTime(haveTyping.time)
            )
            // Decoding throws on malformed JSON, so a broken file produces no state.
            SurveyState(SurveyState.LOGGER.decodeFromString(SurveyFile.Companion.serializer(), json), snapshot, osString)
        }
        is StartSurvey.Feedback -> error("No feedback survey definition is configured")
        is StartSurvey.Link -> error("Link surveys do not use SurveyEngine")
    }

    /**
     * Tries the shared asset manager first, then the context's assets, then the class loader. Only
     * FileNotFoundException moves on to the next source, and a resource missing from the class
     * loader ends with MissingResourceException.
     */
    private fun openStream(actualFileArg: String): InputStream = try {
        ResourceAssets.assetManagerLazy.value.open(actualFileArg)
    } catch (t: FileNotFoundException) {
        try {
            try {
                ContextProvider.getContext().assets
            } catch (t2: NoClassDefFoundError) {
                null
            }?.open(actualFileArg) ?: throw FileNotFoundException("Current AssetManager is null.")
        } catch (t3: FileNotFoundException) {
            val cl = ResourceAssets::class.java.classLoader ?: error("Cannot find class loader")
            cl.getResourceAsStream(actualFileArg) ?: throw MissingResourceException("Missing resource with path: $actualFileArg")
        }
    }
}
