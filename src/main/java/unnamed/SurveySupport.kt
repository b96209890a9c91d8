package unnamed

import android.content.Context
import ch.admin.meteoswiss.AppSettingsProvider
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/*
 * What the questionnaire's classes (SurveyEngine, SurveyState, SurveyAnswer, QuizState,
 * SurveyAnswerCollector) take beside the survey definition: the survey that is started, the
 * warning texts, the options and values of answers, and where the definition files are read from.
 */

/** The settings that SurveyEngine reads its texts from: the app's settings as the shared code asks for them. */
typealias Settings = AppSettingsProvider

/** How the questionnaire was started: a warning survey (again, after a restart), or another survey kind that it does not show. */
sealed class StartSurvey {
    open class Warning(@JvmField val survey: SurveyWarning, @JvmField val warning: SurveyResult) : StartSurvey()

    class Restart(survey: SurveyWarning, warning: SurveyResult) : Warning(survey, warning)

    object Feedback : StartSurvey()

    class Link(@JvmField val survey: ResolvedLinkSurvey) : StartSurvey()
}

/** The texts that a warning survey's questions put in for their placeholders. */
class SurveyWarnings(
    @JvmField val survey: SurveyWarning,
    @JvmField val language: String,
    @JvmField val goLiveWarning: String,
    @JvmField val warning: String,
    @JvmField val weatherEvent: String,
    @JvmField val warningFrom: String,
    @JvmField val warningTo: String,
    @JvmField val warningLevel: String,
    @JvmField val favorite: String,
)

/** An option of a question as the screen shows it, in the user's language. */
data class SurveyOption(@JvmField val key: String, @JvmField val text: String, @JvmField val additional: Boolean)

/** The value of a Likert answer: a point of the scale or an additional option's key. */
sealed class AnswerValue {
    data class Numeric(@JvmField val value: Int) : AnswerValue()

    data class Textual(@JvmField val value: String) : AnswerValue()
}

/** The survey definitions' JSON: keys that the app does not read are passed over. */
class PrettyPrinterFactory : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

/** Matches the answer entries whose id starts with [prefix] (the personal data of a survey). */
class StartsWithFilter(private val kind: Int, private val prefix: String) : (SurveyResponseEntry) -> Boolean {
    override fun invoke(entry: SurveyResponseEntry): Boolean = entry.entryId.startsWith(prefix)
}

object IllegalStateHelper {
    @JvmStatic
    fun a(): Nothing = throw IllegalStateException()
}

/** The answers of a submitted warning survey, one tag an answer. */
object SurveyAnswersMetric : UserMetric() {
    override val name = "surveyAnswers"
    override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
}

object ContextProvider : KoinComponent {
    fun getContext(): Context = get()
}

/** The app's packaged files, where the survey definitions are. */
object ResourceAssets {
    val assetManagerLazy = lazy { ContextProvider.getContext().assets }
}

class MissingResourceException(message: String) : Exception(message)
