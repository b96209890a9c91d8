package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.Arrays;
import kotlin.Unit;

/**
 * Renders one survey question from the participant quiz state, collected with the lifecycle. When
 * that state is null it calls S on the parent fragment manager instead of rendering.
 */
public final class SurveyQuestionContent implements Lambda2 {
    public final ContentState $viewModel;
    public final Integer $questionIndex;
    public final ContentType2 $actions;

    public SurveyQuestionContent(final ContentState argLighter, final Integer element, final ContentType2 contentType2) {
        this.$viewModel = argLighter;
        this.$questionIndex = element;
        this.$actions = contentType2;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final ContentState $viewModel = this.$viewModel;
        final androidx.lifecycle.e0 viewModel = $viewModel.viewModel;
        ComposeContext h = (ComposeContext) p0;
        final int intValue = (Integer) p1;
        int index = 0;
        // Bit 0 of intValue and the (intValue & 3) != 2 test decide whether the body runs.
        // Otherwise the whole group is skipped and its previous output kept.
        if (h.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // keys of the lifecycle-aware collection of the participant flow
            Object[] keys = new Object[4];
            ValueFlow flow = ((ParticipantViewModel) viewModel.getValue()).flow;
            keys[0] = flow;
            LifecycleHost owner = (LifecycleHost) h.consume(LocalLifecycle.localLifecycleOwner);
            Object initialValue = flow.getValue();
            Lifecycle lifecycle = owner.getLifecycle();
            keys[1] = lifecycle;
            final Lifecycle.State b4 = Lifecycle.State.STARTED;
            keys[2] = b4;
            EmptyContext context = EmptyContext.INSTANCE;
            keys[3] = context;
            // The producer is rebuilt when the lifecycle, context or flow changes. The 3 passed to
            // changedInt is the ordinal of Lifecycle.State.STARTED, so a different minimum state
            // would also count as a change.
            final boolean b2 = h.changed(lifecycle) | h.changedInt(3) | h.changed(context) | h.changed(flow);
            Object rememberValue = h.rememberedValue();
            Object empty = ComposeContext.Companion.EMPTY;
            if (b2 || rememberValue == empty) {
                // Stored in the slot table so later recompositions reuse it until one of its
                // inputs changes.
                PagerItemPlacementAnimator animator = new PagerItemPlacementAnimator(lifecycle, b4, context, flow, null);
                h.updateRememberedValue(animator);
                rememberValue = animator;
            }
            Lambda2 listState25 = (Lambda2) rememberValue;
            Object stateValue = h.rememberedValue();
            // The state is created once, seeded with the flow's current value, so the first frame
            // has data before collection delivers anything.
            if (stateValue == empty) {
                stateValue = StateFlowFactory.create(initialValue);
                h.updateRememberedValue(stateValue);
            }
            MutableValue state = (MutableValue) stateValue;
            Object[] array = Arrays.copyOf(keys, 4);
            boolean producerChanged = h.changed(listState25);
            Object blockValue = h.rememberedValue();
            // The block closes over the producer, so a new producer instance forces a new block.
            if (producerChanged || blockValue == empty) {
                blockValue = new ProduceStateBlock(listState25, state, null);
                h.updateRememberedValue(blockValue);
            }
            Lambda2 block = (Lambda2) blockValue;
            ContextElement defaultContext = ContextDefaults.DEFAULT;
            TaskContext taskContext = h.taskContext();
            Object[] effectKeys = Arrays.copyOf(array, array.length);
            int length = effectKeys.length;
            boolean keysChanged = false;
            // Uses |= rather than a short-circuit so changedInstance runs for every key. Each call
            // occupies a slot, and skipping some would shift the slots of later calls.
            for (; index < length; index++) {
                keysChanged |= h.changedInstance(effectKeys[index]);
            }
            Object effectValue = h.rememberedValue();
            // The task is relaunched only when a key changes or nothing was stored yet, so an
            // ongoing collection survives plain recompositions.
            if (keysChanged || effectValue == empty) {
                h.updateRememberedValue(new LaunchedTask(taskContext, block));
            }
            final QuizState quizState = (QuizState) state.getValue();
            // The empty replaceable group keeps this branch's group key distinct from the render
            // branch, so switching between them does not mismatch slots.
            if (quizState == null) {
                h.startReplaceableGroup(-550323595);
                h.endReplaceableGroup();
                $viewModel.getParentFragmentManager().S();
            }
            else {
                h.startReplaceableGroup(119873980);
                // Each callback is remembered per $viewModel and recreated only when that instance
                // changes.
                final boolean changed4 = h.changed($viewModel);
                rememberValue = h.rememberedValue();
                if (changed4 || rememberValue == empty) {
                    rememberValue = new SurveyAnswerCollector(1, $viewModel);
                    h.updateRememberedValue(rememberValue);
                }
                final Lambda1 invoke2 = (Lambda1) rememberValue;
                final boolean changed5 = h.changed($viewModel);
                rememberValue = h.rememberedValue();
                if (changed5 || rememberValue == empty) {
                    rememberValue = new StateFlowUpdater(1, $viewModel);
                    h.updateRememberedValue(rememberValue);
                }
                final Lambda0 f = (Lambda0) rememberValue;
                final ParticipantViewModel participantViewModel = (ParticipantViewModel) viewModel.getValue();
                final boolean changed6 = h.changed(participantViewModel);
                Object o4 = h.rememberedValue();
                if (changed6 || o4 == empty) {
                    // The method reference is bound to the current participant view model, so it
                    // is rebuilt whenever getValue returns a different instance.
                    ContentState.ParticipantInfoReference reference = new ContentState.ParticipantInfoReference(2, participantViewModel, ParticipantViewModel.class, "updateParticipantInfo", "updateParticipantInfo(ILch/ubique/meteoswiss_shared_kt/survey/SurveyGender;)V", 0);
                    h.updateRememberedValue(reference);
                    o4 = reference;
                }
                final Lambda2 hc = (Lambda2) (CallableRef) o4;
                final boolean changed7 = h.changed($viewModel);
                Object o5 = h.rememberedValue();
                if (changed7 || o5 == empty) {
                    o5 = new ScopeLambda(3, $viewModel);
                    h.updateRememberedValue(o5);
                }
                final Lambda0 f2 = (Lambda0) o5;
                final int listSize = QuizState.MAX_LIST_SIZE;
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
