package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class SurveyEvents implements KoinComponent {
    /**
     * Resolved on first access only; the EventTracker lookup runs once and is then reused.
     */
    public static final Lazy lazyEventLabel;

    static {
        // The tracker is the app's AppInsights.
        Function0 initializer = new Function0() {
            @Override
            public final Object invoke() {
                return AppInsights.Companion.getInstance();
            }
        };
        // Synchronized lazy mode: the lookup runs at most once, even when first access comes from
        // several threads at the same time.
        lazyEventLabel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    /**
     * One navigation event goes to four metrics. Each metric has its own CacheControl, and all
     * four carry the same navigation label.
     */
    public static void trackNavigation(ScreenId screenId) {
        trackNavigation(screenId.label);
    }

    /** The same four metrics for a screen that has no ScreenId, under its own label. */
    public static void trackNavigation(String label) {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>(UserMetric.Companion.getAPP_OPEN(), CacheControl.Companion.getNO_CACHE());
        pairs[1] = new Pair<>(UserMetric.Companion.getDAILY_USER(), CacheControl.Companion.getPUBLIC());
        pairs[2] = new Pair<>(UseYearFeature.INSTANCE, CacheControl.Companion.getPRIVATE());
        pairs[3] = new Pair<>(UserMetric.Companion.getAPP_USAGE(), CacheControl.Companion.getDEFAULT());
        for (Pair pair : (List<Pair>) CollectionsKt.listOf(pairs)) {
            UserMetric metric = (UserMetric) pair.getFirst();
            CacheControl cacheControl = (CacheControl) pair.getSecond();
            Map map = Collections.singletonMap("navigation", label);
            metric.track(cacheControl, map, CollectionsKt.emptyList());
        }
    }

    /**
     * payload.survey must be non-null, because its id and language code are sent with the stage
     * name.
     */
    public static void trackSurveyStage(SurveyStage surveyStage, SurveyTracker.Payload payload) {
        SurveyStageMetric surveyStageMetric = SurveyStageMetric.INSTANCE;
        CacheControl cacheControl = CacheControl.Companion.getNO_CACHE();
        SurveyInfo survey = payload.survey;
        Pair[] pairArr = {new Pair<>("stage", surveyStage.name()), new Pair<>("surveyID", survey.surveyId), new Pair<>("languageCode", survey.languageCode)};
        surveyStageMetric.track(cacheControl, MapsKt.mapOf(pairArr), CollectionsKt.emptyList());
    }

    public static void trackStoreReview(InAppTriggerProvider.TriggerStatus triggerStatus) {
        Pair[] pairArr = {new Pair<>("trigger", "storeReview"), new Pair<>("triggerStatus", triggerStatus.label)};
        InAppTriggerProvider.INSTANCE.track(CacheControl.Companion.getSTALE_WHILE_REVALIDATE(), MapsKt.mapOf(pairArr), CollectionsKt.emptyList());
    }

    /**
     * A requested pre-survey queues WarningSurveyAction before the result is tracked. The scope
     * end job is queued only after a decline or a submitted post-survey.
     */
    public static void trackSurveyResult(SurveyStage surveyStage, SurveyWarning surveyWarning, SurveyResult surveyResult) {
        if (surveyStage == SurveyStage.SURVEY_REQUESTED && surveyWarning == SurveyWarning.WARNING_PRE_SURVEY) {
            WarningSurveyScope warningSurveyScope = WarningSurveyScope.INSTANCE;
            DeferredQueue.INSTANCE.runWhenInitialized(new WarningSurveyAction(warningSurveyScope));
        }
        Map map = surveyResult.toMap();
        SurveyResultMetric surveyResultMetric = SurveyResultMetric.INSTANCE;
        WarningSurveyScope warningSurveyScope = WarningSurveyScope.INSTANCE;
        Pair[] pairArr = {new Pair<>("stage", surveyStage.name()), new Pair<>("surveyType", surveyWarning.name())};
        surveyResultMetric.track(warningSurveyScope, MapsKt.plus(map, MapsKt.mapOf(pairArr)), CollectionsKt.emptyList());
        boolean declined = surveyStage == SurveyStage.SURVEY_DECLINED;
        boolean postSurveySubmitted = surveyWarning == SurveyWarning.WARNING_POST_SURVEY && surveyStage == SurveyStage.SURVEY_SUBMITTED;
        if (!declined && !postSurveySubmitted) {
            return;
        }
        DeferredQueue.INSTANCE.runWhenInitialized(new ScopeEndJob(warningSurveyScope));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
