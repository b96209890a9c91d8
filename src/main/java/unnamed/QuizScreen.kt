/*
 * Renders the survey in Compose: render picks the page from the QuizState, QuestionContent turns
 * each question kind into inputs that write one SurveyAnswer into a shared state, and Scale serves
 * both Likert kinds. Inputs keep remembered state keyed by the question key and leave the answer
 * null until it is complete, which disables the page's button. ParticipantInfo and the
 * multi-question branch pass their values on through LaunchedEffect blocks that restart when the
 * watched values change.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.admin.meteoswiss.R
import kotlinx.coroutines.CoroutineScope

/**
 * The questionnaire of a survey, one page a state: the start page (with the year of birth and
 * gender where they are not known yet), one question a page, and the thanks at the end. [onAnswer]
 * takes the page's answer (null on the start page) and moves on. [questionIndex] and [actions] are
 * handed on from [ContentLambda]; [onBack] is null while the back step (StateFlowUpdater) is out.
 */
object QuizScreen {
    @JvmStatic
    @Composable
    fun render(
        state: QuizState,
        questionIndex: Int?,
        actions: Any?,
        onAnswer: (SurveyAnswer?) -> Unit,
        onBack: (() -> Unit)?,
        updateParticipantInfo: (Int, Gender) -> Unit,
        onClose: () -> Unit,
    ) {
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            when (state) {
                is QuizState.Start -> {
                    Text(stringResource(R.string.survey_start_text), style = MaterialTheme.typography.bodyLarge)
                    // Shown while either value is missing on the engine. The start button below
                    // has no enabled check, so onAnswer(null) can go ahead with both still unset.
                    if (state.engine.yearOfBirth == null || state.engine.gender == null) ParticipantInfo(updateParticipantInfo)
                    Button(onClick = { onAnswer(null) }) { Text(stringResource(R.string.survey_start_button)) }
                }
                is QuizState.Question -> {
                    // A text that may stay empty is an answer from the start.
                    val question = state.question
                    // Remembered under the question key: recompositions of one question keep the
                    // answer, and the next question starts from a fresh one.
                    val answer = remember(question.key) {
                        mutableStateOf<SurveyAnswer?>(if (question is Question.TextInput && !question.isRequired) SurveyAnswer.TextAnswer("") else null)
                    }
                    // key(question.key) drops the inner remembered states, such as picked options,
                    // typed text and scale picks, when the question changes, so none of them carry
                    // over to the next page.
                    key(question.key) { QuestionContent(state.question, answer) }
                    // Disabled while the answer is null. On the last question, where isFinished
                    // holds, the label becomes send instead of next.
                    Button(onClick = { onAnswer(answer.value) }, enabled = answer.value != null) {
                        Text(stringResource(if (state.isFinished) R.string.survey_send_button else R.string.survey_next_button))
                    }
                }
                is QuizState.Result -> {
                    Text(stringResource(R.string.survey_thanks_text), style = MaterialTheme.typography.bodyLarge)
                    Button(onClick = onClose) { Text(stringResource(R.string.survey_close_button)) }
                }
            }
        }
    }
}

/** The year of birth and gender, handed on once both are given ([SurveySubmitCoroutine]). */
@Composable
private fun ParticipantInfo(updateParticipantInfo: (Int, Gender) -> Unit) {
    // The raw text and the parsed year are kept apart: typing 19a leaves 19a visible with year
    // null, and typing 1990 sets year to 1990.
    val year = remember { mutableStateOf<Int?>(null) }
    val gender = remember { mutableStateOf<Gender?>(null) }
    val text = remember { mutableStateOf("") }
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it; year.value = it.toIntOrNull() },
        label = { Text(stringResource(R.string.survey_year_of_birth)) },
    )
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Gender.entries.forEach { entry ->
            FilterChip(selected = gender.value == entry, onClick = { gender.value = entry }, label = { Text(entry.key) })
        }
    }
    // Keyed on both values, so each change of year or gender cancels the running block and starts
    // a new SurveySubmitCoroutine on the current states.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(year.value, gender.value, block = SurveySubmitCoroutine(year, gender, updateParticipantInfo, null) as suspend CoroutineScope.() -> Unit)
}

/** One question with its options; [answer] is its answer as given so far, null while it is incomplete. */
@Composable
private fun QuestionContent(question: Question, answer: MutableState<SurveyAnswer?>) {
    Text(question.text, style = MaterialTheme.typography.titleMedium)
    when (question) {
        is Question.Choice -> {
            val picked = remember(question.key) { mutableStateOf(listOf<SurveyOption>()) }
            val extras = remember(question.key) { mutableStateOf(mapOf<String, String>()) }
            // Rebuilds the answer from picked and extras. No pick gives null. A multiple-choice
            // question gets a copy of the list with the whole extras map. A single choice gets the
            // one picked option with only its own extra text.
            fun update() {
                answer.value = when {
                    picked.value.isEmpty() -> null
                    question.multiple -> SurveyAnswer.PickedOptionsAnswer(ArrayList(picked.value), extras.value)
                    else -> picked.value.first().let { SurveyAnswer.PickedOptionAnswer(it, extras.value[it.key]) }
                }
            }
            question.options.forEach { option ->
                val selected = option in picked.value
                Row(Modifier.clickable {
                    // Single choice replaces the list, so tapping the picked option keeps it.
                    // Multiple choice toggles: with [A] picked, tapping B gives [A, B], then
                    // tapping A gives [B].
                    picked.value = if (!question.multiple) listOf(option) else if (selected) picked.value - option else picked.value + option
                    update()
                }, verticalAlignment = Alignment.CenterVertically) {
                    if (question.multiple) Checkbox(selected, null) else RadioButton(selected, null)
                    Text(option.text)
                }
                if (selected && option.additional) {
                    // Only a selected option marked additional shows a text field. Each keystroke
                    // stores the text under the option key and rebuilds the answer.
                    OutlinedTextField(extras.value[option.key].orEmpty(), { extras.value += option.key to it; update() })
                }
            }
        }
        is Question.Likert -> Scale(question.min, question.max, question.startLabel, question.endLabel, question.additionalOptions) {
            // The first pick answers the question and each later pick replaces it, so a Likert
            // answer never returns to null.
            answer.value = SurveyAnswer.LikertAnswer(it)
        }
        is Question.MultiLikert -> {
            val values = remember(question.key) { mutableStateOf(mapOf<SurveyRenderableStatement, AnswerValue>()) }
            (question.statements as List<SurveyRenderableStatement>).forEach { statement ->
                Text(statement.text)
                Scale(question.min, question.max, statement.overwriteStart ?: question.startLabel, statement.overwriteEnd ?: question.endLabel, question.additionalOptions) {
                    values.value += statement to it
                    // The answer is set only once every statement has a pick. With three
                    // statements it stays null after two picks and is set on the third; later
                    // picks replace it.
                    if (values.value.size == question.statements.size) answer.value = SurveyAnswer.StatementsAnswer(values.value)
                }
            }
        }
        is Question.MultiQuestion -> {
            val answers = remember(question.key) { mutableStateOf(mapOf<String, SurveyAnswer>()) }
            (question.questions as List<Question>).forEach { sub ->
                val subAnswer = remember(sub.key) { mutableStateOf<SurveyAnswer?>(null) }
                QuestionContent(sub, subAnswer)
                // Restarts whenever this sub-question's answer changes, handing its key, its
                // answer state and the shared answers map to SurveyAnswerCoroutine.
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(subAnswer.value, block = SurveyAnswerCoroutine(sub.key, subAnswer, answers, null) as suspend CoroutineScope.() -> Unit)
            }
            // Checked on each recomposition. Reading answers.value makes the branch recompose when
            // the map changes, and the answer is set once every sub-question has an entry.
            if (answers.value.size == question.questions.size) answer.value = SurveyAnswer.MultiQuestionAnswer(answers.value)
        }
        is Question.TextInput -> {
            val text = remember(question.key) { mutableStateOf("") }
            OutlinedTextField(text.value, {
                // allowedCharacters works as a length cap: a positive value keeps only that many
                // leading characters, so 5 turns abcdefg into abcde. Null, zero or a negative
                // value leaves the text whole.
                text.value = question.allowedCharacters?.takeIf { max -> max > 0 }?.let(it::take) ?: it
                // A required question stays unanswered while the text is blank, so whitespace
                // alone does not count. An optional one answers with any text, even an empty one.
                answer.value = if (question.isRequired && text.value.isBlank()) null else SurveyAnswer.TextAnswer(text.value)
            })
        }
    }
}

/** A scale from [min] to [max] with its end labels and the answers beside it. */
@Composable
private fun Scale(min: Int, max: Int, startLabel: String?, endLabel: String?, additionalOptions: List<*>, onPick: (AnswerValue) -> Unit) {
    // One pick covers both the numeric chips and the extra options, so choosing one clears the
    // mark on the other. For example, min 1 and max 5 give chips 1 to 5.
    val picked = remember { mutableStateOf<AnswerValue?>(null) }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        startLabel?.let { Text(it) }
        (min..max).forEach { point ->
            FilterChip(selected = picked.value == AnswerValue.Numeric(point), onClick = {
                picked.value = AnswerValue.Numeric(point); onPick(AnswerValue.Numeric(point))
            }, label = { Text(point.toString()) })
        }
        endLabel?.let { Text(it) }
    }
    (additionalOptions as List<SurveyOption>).forEach { option ->
        FilterChip(selected = picked.value == AnswerValue.Textual(option.key), onClick = {
            picked.value = AnswerValue.Textual(option.key); onPick(AnswerValue.Textual(option.key))
        }, label = { Text(option.text) })
    }
}
