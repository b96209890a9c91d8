package unnamed

/*
 * The survey events that SurveyEvents tracks: the stage a survey reached, the warning survey it
 * belongs to and its answers, the two metrics they go to, and the jobs that open and close the
 * warning survey's tracking scope.
 */

/** How far the user went with a survey. */
enum class SurveyStage { SURVEY_REQUESTED, SURVEY_DECLINED, SURVEY_SUBMITTED }

/** The warning survey before or after a warning. */
enum class SurveyWarning { WARNING_PRE_SURVEY, WARNING_POST_SURVEY }

/** A survey's id and the language it was shown in. */
class SurveyInfo(@JvmField val surveyId: String, @JvmField val languageCode: String)

/** What a survey stage is tracked with. */
class SurveyTracker {
    class Payload(@JvmField val survey: SurveyInfo)
}

/** The answers to a survey, by question. */
class SurveyResult(private val answers: Map<String, String>) {
    fun toMap(): Map<String, String> = answers
}

object SurveyStageMetric : UserMetric() {
    override val name = "surveyStage"
    override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
}

object SurveyResultMetric : UserMetric() {
    override val name = "surveyResult"
    override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
}

/** Opens the tracking scope of a warning survey. */
class WarningSurveyAction(private val scope: CacheControl) : suspend () -> Unit {
    override suspend fun invoke() = scope.resolve()
}

/** Closes a tracking scope. */
class ScopeEndJob(private val scope: CacheControl) : suspend () -> Unit {
    override suspend fun invoke() = CacheRegistry.endScopes(scope.headers)
}
