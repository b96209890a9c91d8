/*
 * Merges one question's current answer into a shared map of answers when run as a coroutine.
 * invoke builds a new instance through create with the given continuation and runs invokeSuspend
 * on it at once. That step reads answerState and, when both the key and the answer are present,
 * stores a new map holding the answer under the key. The existing map is never changed.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ch.admin.meteoswiss.v3.plus.survey.composables.SurveyScreenKt$SurveyScreen$5$1", f = "SurveyScreen.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SurveyAnswerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String questionKey;
    public final MutableState<SurveyAnswer> answerState;
    public final MutableState<Map<String, SurveyAnswer>> answersState;


    public SurveyAnswerCoroutine(String questionKey, MutableState<SurveyAnswer> answerState,
                                 MutableState<Map<String, SurveyAnswer>> answersState,
                                 Continuation<? super SurveyAnswerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.questionKey = questionKey;
        this.answerState = answerState;
        this.answersState = answersState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Map updatedAnswers;
        // Rethrows any failure carried by the resumed result before any state is read.
        ResultKt.throwOnFailure(result);
        String key = this.questionKey;
        // When the key or the answer is null, the map state is left as it was.
        if (key != null) {
            SurveyAnswer newAnswer = this.answerState.getValue();
            if (newAnswer != null) {
                MutableState<Map<String, SurveyAnswer>> answersState = this.answersState;
                Map<String, SurveyAnswer> existingAnswers = answersState.getValue();
                // Throws NullPointerException if the map state holds null.
                existingAnswers.getClass();
                if (existingAnswers.isEmpty()) {
                    // An empty map becomes an immutable one-entry map. Because that map is not
                    // empty, the next merge goes through the copy branch.
                    updatedAnswers = Collections.singletonMap(key, newAnswer);
                    updatedAnswers.getClass();
                } else {
                    // Copies into a LinkedHashMap, which keeps insertion order. put replaces an
                    // earlier answer for the same key in its original position, so {a, b} with key
                    // a gives {a (new), b}.
                    LinkedHashMap<String, SurveyAnswer> mutableMap = new LinkedHashMap<>(existingAnswers);
                    mutableMap.put(key, newAnswer);
                    updatedAnswers = mutableMap;
                }
                // A new map object is assigned rather than the old one being changed.
                answersState.setValue(updatedAnswers);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke runs on a fresh instance from create, which carries over the captured key
        // and both states.
        SurveyAnswerCoroutine instance = (SurveyAnswerCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        return instance.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SurveyAnswerCoroutine(this.questionKey, this.answerState, this.answersState, continuation);
    }
}
