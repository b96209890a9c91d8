package unnamed

/*
 * The survey events that SurveyEvents tracks: the stage a survey reached, the warning survey it
 * belongs to and its warning window, the two metrics they go to, and the jobs that open and close the
 * warning survey's tracking scope.
 */

/** How far the user went with a survey. */
enum class SurveyStage { SURVEY_REQUESTED, SURVEY_OPENED, SURVEY_DECLINED, SURVEY_SUBMITTED }

/** The warning survey before or after a warning, with its packaged definition file (SurveyEngine). */
enum class SurveyWarning(val fileName: String) {
    WARNING_PRE_SURVEY("survey_warning_pre.json"),
    WARNING_POST_SURVEY("survey_warning_post.json")
}

/** The warning survey kind, as SurveyController names it. */
typealias SurveyType = SurveyWarning

/**
 * The warning window that a warning survey is about ([EventMapper.toWindow] reads it from a
 * warning's tags), tracked with each stage of the survey as the same tags; the warning's type,
 * level and issue time give the questionnaire's texts (SurveyEngine).
 */
class SurveyResult(val start: Long, val end: Long, val type: Int = -1, val level: Int = 0, val goLiveTime: Long = start) {
    val startTime get() = start
    val endTime get() = end
    val time get() = goLiveTime

    fun toMap(): Map<String, String> = mapOf("validFrom" to start.toString(), "validTo" to end.toString())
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
