/*
 * Coroutine body that submits the selected survey answer: it reads the selected index and option
 * from their mutable states and passes them to the submit callback only when both are set. invoke
 * uses create to build a fresh instance bound to the given continuation and runs invokeSuspend on
 * it at once. The scope argument is not used, and the body has no suspension point.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.plus.survey.composables.SurveyScreenKt$SurveyScreen$6$1", f = "SurveyScreen.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SurveySubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Gender> selectedOption;
    public final MutableState<Integer> selectedOptionIndex;
    public final Function2<Integer, Gender, Unit> submitSurveyResponses;

    public SurveySubmitCoroutine(MutableState<Integer> selectedOptionIndex, MutableState<Gender> selectedOption, Function2<? super Integer, ? super Gender, Unit> submitSurveyResponses, Continuation<? super SurveySubmitCoroutine> continuation) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.selectedOptionIndex = selectedOptionIndex;
        this.selectedOption = selectedOption;
        this.submitSurveyResponses = (Function2<Integer, Gender, Unit>) submitSurveyResponses;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SurveySubmitCoroutine(this.selectedOptionIndex, this.selectedOption, this.submitSurveyResponses, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((SurveySubmitCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        Integer index = this.selectedOptionIndex.getValue();
        Gender option = this.selectedOption.getValue();
        // If either state is still null nothing is submitted; e.g. index 1 with no option selected
        // returns Unit without calling the callback.
        if (index != null && option != null) {
            this.submitSurveyResponses.invoke(index, option);
        }
        return Unit.INSTANCE;
    }
}
