/*
 * Composable content for one survey question. It collects the survey view model's state flow with
 * lifecycle awareness and renders QuizScreen with the captured question index and actions. When
 * the collected state is null, it instead pops the parent fragment manager's back stack. The
 * callbacks passed to the screen are stored with remember, so they are rebuilt only when the
 * fragment or the view model instance changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class SurveyQuestionContent implements Function2 {
    public final SurveyFragment $viewModel;
    public final Integer $questionIndex;
    public final Object $actions;

    public SurveyQuestionContent(final SurveyFragment argLighter, final Integer element, final Object contentType2) {
        this.$viewModel = argLighter;
        this.$questionIndex = element;
        this.$actions = contentType2;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final SurveyFragment $viewModel = this.$viewModel;
        // The lazy view model is read on each composition; after first initialization, it always
        // yields the same instance.
        final kotlin.Lazy viewModel = $viewModel.viewModel;
        Composer h = (Composer) p0;
        final int intValue = (Integer) p1;
        // When the low two bits of the flags equal 2 and the composer is skipping, no input
        // changed and the whole body is skipped through skipToGroupEnd.
        if ((intValue & 3) != 2 || !h.getSkipping()) {
            // The participant flow, collected while the lifecycle is at least STARTED, seeded with
            // the flow's current value, so the first frame has data before collection delivers
            // anything.
            StateFlow flow = ((SurveyViewModel) viewModel.getValue()).flow;
            LifecycleOwner owner = (LifecycleOwner) h.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            Object initialValue = flow.getValue();
            Lifecycle lifecycle = owner.getLifecycle();
            final Lifecycle.State b4 = Lifecycle.State.STARTED;
            EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
            State state = FlowExtKt.collectAsStateWithLifecycle(flow, initialValue, lifecycle, b4, context, h, 0, 0);
            Object empty = Composer.Companion.getEmpty();
            Object rememberValue;
            final QuizState quizState = (QuizState) state.getValue();
            // A null state means there is no question to show. The empty group keeps the group
            // structure the same between the two branches, and popBackStack is called directly
            // during composition.
            if (quizState == null) {
                h.startReplaceableGroup(-550323595);
                h.endReplaceableGroup();
                $viewModel.getParentFragmentManager().popBackStack();
            }
            else {
                h.startReplaceableGroup(119873980);
                final boolean changed4 = h.changed($viewModel);
                rememberValue = h.rememberedValue();
                // Standard remember pattern: a new collector is built when the fragment changed or
                // the slot still holds the empty marker, and otherwise the stored one is reused.
                if (changed4 || rememberValue == empty) {
                    rememberValue = new SurveyAnswerCollector(1, $viewModel);
                    h.updateRememberedValue(rememberValue);
                }
                final Function1 invoke2 = (Function1) rememberValue;
                // The back step (StateFlowUpdater kind 1) is written on another form of the survey
                // model than SurveyState and stays out of the build.
                final Function0 f = null;
                final SurveyViewModel participantViewModel = (SurveyViewModel) viewModel.getValue();
                // Keyed on the view model instead of the fragment, so the stored reference follows
                // the view model instance.
                final boolean changed6 = h.changed(participantViewModel);
                Object o4 = h.rememberedValue();
                if (changed6 || o4 == empty) {
                    // A bound function reference of arity 2 to the view model's
                    // updateParticipantInfo; the strings are only the name and signature used for
                    // reflection and display.
                    SurveyFragment.ParticipantInfoReference reference = new SurveyFragment.ParticipantInfoReference(2, participantViewModel, SurveyViewModel.class, "updateParticipantInfo", "updateParticipantInfo(ILch/ubique/meteoswiss_shared_kt/survey/SurveyGender;)V", 0);
                    h.updateRememberedValue(reference);
                    o4 = reference;
                }
                final Function2 hc = (Function2) o4;
                final boolean changed7 = h.changed($viewModel);
                Object o5 = h.rememberedValue();
                if (changed7 || o5 == empty) {
                    // Same remember pattern, keyed on the fragment, for the zero-argument callback
                    // given to the screen.
                    o5 = new ScopeLambda(3, $viewModel);
                    h.updateRememberedValue(o5);
                }
                final Function0 f2 = (Function0) o5;
                // QuizState.STABILITY fills the final int parameter of render.
                final int listSize = QuizState.STABILITY;
                // The back callback f is passed as null, so QuizScreen receives no back action.
                QuizScreen.render(quizState, $questionIndex, $actions, invoke2, f, hc, f2, h, listSize);
                h.endReplaceableGroup();
            }
        }
        else {
            h.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
