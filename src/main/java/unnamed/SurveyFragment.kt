package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * What the questionnaire reads of the app when it starts and ends: the stored year of birth and
 * gender ([prefs], [plusGender]), the preferences that keep them ([preferences]) and the
 * questionnaire's state ([quizFlow]).
 */
class ScreenState(
    @JvmField val prefs: SharedPreferences,
    @JvmField val plusGender: Gender?,
    @JvmField val preferences: Lazy<UserPreferences>,
    @JvmField val quizFlow: MutableStateFlow<QuizState?>,
)

/** The questionnaire's state: null until the survey's definition is loaded ([SurveyInitCoroutine]). */
class SurveyViewModel(application: Application) : AndroidViewModel(application) {
    val stateFlow = MutableStateFlow<QuizState?>(null)

    private val userPreferences = lazy { UserPreferences.getInstance(application) }

    val state: StateFlow<ScreenState> = MutableStateFlow(
        ScreenState(userPreferences.value.prefs, userPreferences.value.getPlusGender(), userPreferences, stateFlow)
    )

    fun start(request: StartSurvey) {
        viewModelScope.launch { SurveyInitCoroutine(request, this@SurveyViewModel)() }
    }

    /** The year of birth and gender given on the questionnaire's start page. */
    fun updateParticipantInfo(yearOfBirth: Int, gender: Gender) {
        stateFlow.value?.engine?.setPersonalData(yearOfBirth, gender)
    }
}

/**
 * The survey screen: the questionnaire of a warning survey ([SurveyScreen]); each answer goes
 * through [SurveyAnswerCollector], which reports the answers once the last question is answered.
 */
class SurveyFragment : Fragment() {
    val viewModel: SurveyViewModel by viewModels()

    val stateFlow: StateFlow<ScreenState> get() = viewModel.state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.stateFlow.value == null) {
            val args = requireArguments()
            val window = SurveyResult(
                args.getLong(ARG_VALID_FROM), args.getLong(ARG_VALID_TO), args.getInt(ARG_WARN_TYPE),
                args.getInt(ARG_WARN_LEVEL), args.getLong(ARG_ISSUED_AT)
            )
            viewModel.start(StartSurvey.Warning(SurveyWarning.valueOf(args.getString(ARG_SURVEY)!!), window))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    val quiz by viewModel.stateFlow.collectAsStateWithLifecycle()
                    quiz?.let {
                        @Suppress("UNCHECKED_CAST")
                        SurveyScreen(
                            state = it,
                            onAnswer = SurveyAnswerCollector(1, this@SurveyFragment) as (SurveyAnswer?) -> Unit,
                            updateParticipantInfo = viewModel::updateParticipantInfo,
                            onClose = { parentFragmentManager.popBackStack() },
                        )
                    }
                }
            }
        }

    companion object {
        private const val ARG_SURVEY = "survey"
        private const val ARG_VALID_FROM = "validFrom"
        private const val ARG_VALID_TO = "validTo"
        private const val ARG_WARN_TYPE = "warnType"
        private const val ARG_WARN_LEVEL = "warnLevel"
        private const val ARG_ISSUED_AT = "issuedAt"

        fun newInstance(request: SurveyRequest.Warning) = SurveyFragment().apply {
            arguments = bundleOf(
                ARG_SURVEY to request.type.name,
                ARG_VALID_FROM to request.window.start,
                ARG_VALID_TO to request.window.end,
                ARG_WARN_TYPE to request.window.type,
                ARG_WARN_LEVEL to request.window.level,
                ARG_ISSUED_AT to request.window.goLiveTime,
            )
        }
    }
}
