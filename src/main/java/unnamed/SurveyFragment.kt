package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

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
    @JvmField
    val flow = MutableStateFlow<QuizState?>(null)

    private val userPreferences = lazy { UserPreferences.getInstance(application) }

    val state: StateFlow<ScreenState> = MutableStateFlow(
        ScreenState(userPreferences.value.prefs, userPreferences.value.getPlusGender(), userPreferences, flow)
    )

    fun start(request: StartSurvey) {
        viewModelScope.launch { SurveyInitCoroutine(request, this@SurveyViewModel)() }
    }

    /** The year of birth and gender given on the questionnaire's start page. */
    fun updateParticipantInfo(yearOfBirth: Int, gender: Gender) {
        flow.value?.engine?.setPersonalData(yearOfBirth, gender)
    }
}

/**
 * The survey screen: the questionnaire of a warning survey ([ContentLambda], [SurveyQuestionContent]);
 * each answer goes through [SurveyAnswerCollector], which reports the answers once the last
 * question is answered.
 */
class SurveyFragment : Fragment() {
    @JvmField
    val viewModel: Lazy<SurveyViewModel> = viewModels()

    val stateFlow: StateFlow<ScreenState> get() = viewModel.value.state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.value.flow.value == null) {
            val args = requireArguments()
            val window = SurveyResult(
                args.getLong(ARG_VALID_FROM), args.getLong(ARG_VALID_TO), args.getInt(ARG_WARN_TYPE),
                args.getInt(ARG_WARN_LEVEL), args.getLong(ARG_ISSUED_AT)
            )
            viewModel.value.start(StartSurvey.Warning(SurveyWarning.valueOf(args.getString(ARG_SURVEY)!!), window))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ContentLambda(this@SurveyFragment, null, null)(currentComposer, 1) }
        }

    /** [SurveyViewModel.updateParticipantInfo] bound to its view model, as the content remembers it. */
    class ParticipantInfoReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int, Gender) -> Any? {
        override fun invoke(yearOfBirth: Int, gender: Gender): Any? = (boundReceiver as SurveyViewModel).updateParticipantInfo(yearOfBirth, gender)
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

/** The survey content's close step (kind 3): back to the screen that opened the survey. */
class ScopeLambda(val kind: Int, val fragment: SurveyFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.popBackStack()
    }
}
