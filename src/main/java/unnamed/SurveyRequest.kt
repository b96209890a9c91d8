package unnamed

/**
 * A survey that the app asks the user to take, as [SurveyController] computes it: a link survey of
 * the backend configuration (answered on its web page), or a warning survey before or after a
 * warning, in the warning's window.
 */
sealed class SurveyRequest {
    data class Link(@JvmField val survey: ResolvedLinkSurvey) : SurveyRequest()

    data class Warning(@JvmField val window: SurveyResult, @JvmField val type: SurveyType) : SurveyRequest()
}

/** What [SurveyController] found last: the survey that it requests, or null for none. */
class SurveyRequestState(val surveyIsRequested: SurveyRequest?)
