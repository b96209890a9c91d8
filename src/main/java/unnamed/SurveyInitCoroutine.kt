/*
 * Loads the survey, attaches personal data when both year of birth and gender are known, then
 * publishes a start state for the quiz.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal class SurveyInitCoroutine(val startSurvey: StartSurvey, val viewModel: SurveyViewModel) {
    suspend operator fun invoke() {
        val startSurvey = startSurvey
        val surveyViewModel = viewModel
        val survey = SurveyEngine.loadSurvey(startSurvey)

        // A stored -1, which is also the default, means unset and becomes null.
        val yob = surveyViewModel.state.value.prefs
            .getInt("plus_year_of_birth", -1)
            .takeUnless { it == -1 }
        val gender = surveyViewModel.state.value.plusGender

        if (yob != null && gender != null) {
            survey.setPersonalData(yob, gender)
        }

        surveyViewModel.flow.update {
            val nextSate = QuizState.Start(survey, startSurvey)
            // A restart advances the fresh start state once. Other start kinds publish it
            // unchanged.
            when (startSurvey) {
                is StartSurvey.Restart -> nextSate.advance(true)
                else -> nextSate
            }
        }
    }
}
