package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class SurveyEvents implements DiComponent {
    /**
     * Resolved on first access only; the EventTracker lookup runs once and is then reused.
     */
    public static final EventLabel lazyEventLabel;

    static {
        // The instance exists only so its scope can be used to resolve the tracker below.
        SurveyEvents instance = new SurveyEvents();
        Function0 initializer = new Function0() {
            @Override
            public final Object get() {
                SurveyEvents component = instance;
                // A component with its own scope resolves from it; any other component falls back
                // to the registry's root scope.
                DiScope scope = (Object) component instanceof ScopedComponent ? ((ScopedComponent) (Object) component).getScope() : DiComponent.Defaults.koin().scopeRegistry.rootScope;
                return ContextChecker.get(TypeResolver.instance, EventTracker.class, scope, null, null);
            }
        };
        // Synchronized lazy mode: the lookup runs at most once, even when first access comes from
        // several threads at the same time.
        lazyEventLabel = DeviceUtils.lazy(LazyMode.SYNCHRONIZED, initializer);
    }

    /**
     * One navigation event goes to four metrics. Each metric has its own CacheControl, and all
     * four carry the same navigation label.
     */
    public static void trackNavigation(ScreenId screenId) {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair<>(AppOpenMetric.INSTANCE, CacheControl.NO_CACHE);
        pairs[1] = new Pair<>(DailyUserMetric.INSTANCE, CacheControl.PUBLIC);
        pairs[2] = new Pair<>(UseYearFeature.INSTANCE, CacheControl.PRIVATE);
        pairs[3] = new Pair<>(AppUsageMetric.INSTANCE, CacheControl.DEFAULT);
        for (Pair pair : (List<Pair>) CollectionUtils.listOf(pairs)) {
            TrackedMetric metric = (TrackedMetric) pair.first;
            CacheControl cacheControl = (CacheControl) pair.second;
            Map map = Collections.singletonMap("navigation", screenId.label);
            TrackedMetric.trackWithDefaults(metric, cacheControl, map, null, 4);
        }
    }

    /**
     * payload.survey must be non-null, because its id and language code are sent with the stage
     * name.
     */
    public static void trackSurveyStage(SurveyStage surveyStage, SurveyTracker.Payload payload) {
        SurveyStageMetric surveyStageMetric = SurveyStageMetric.INSTANCE;
        CacheControl cacheControl = CacheControl.NO_CACHE;
        SurveyInfo survey = payload.survey;
        Pair[] pairArr = {new Pair<>("stage", surveyStage.name()), new Pair<>("surveyID", survey.surveyId), new Pair<>("languageCode", survey.languageCode)};
        TrackedMetric.trackWithDefaults(surveyStageMetric, cacheControl, MXCoreJNI.toMap(pairArr), null, 4);
    }

    public static void trackStoreReview(InAppTriggerProvider.TriggerStatus triggerStatus) {
        Pair[] pairArr = {new Pair<>("trigger", "storeReview"), new Pair<>("triggerStatus", triggerStatus.label)};
        TrackedMetric.trackWithDefaults(InAppTriggerProvider.INSTANCE, CacheControl.STALE_WHILE_REVALIDATE, MXCoreJNI.toMap(pairArr), null, 4);
    }

    /**
     * A requested pre-survey queues WarningSurveyAction before the result is tracked. The scope
     * end job is queued only after a decline or a submitted post-survey.
     */
    public static void trackSurveyResult(SurveyStage surveyStage, SurveyWarning surveyWarning, SurveyResult surveyResult) {
        if (surveyStage == SurveyStage.SURVEY_REQUESTED && surveyWarning == SurveyWarning.WARNING_PRE_SURVEY) {
            WarningSurveyScope warningSurveyScope = WarningSurveyScope.INSTANCE;
            DeferredQueue.runWhenInitialized(new WarningSurveyAction(warningSurveyScope, null));
        }
        Map map = ResultMapper.toMap(surveyResult);
        SurveyResultMetric surveyResultMetric = SurveyResultMetric.INSTANCE;
        WarningSurveyScope warningSurveyScope = WarningSurveyScope.INSTANCE;
        Pair[] pairArr = {new Pair<>("stage", surveyStage.name()), new Pair<>("surveyType", surveyWarning.name())};
        TrackedMetric.trackWithDefaults(surveyResultMetric, warningSurveyScope, MXCoreJNI.plus(map, MXCoreJNI.toMap(pairArr)), null, 4);
        boolean declined = surveyStage == SurveyStage.SURVEY_DECLINED;
        boolean postSurveySubmitted = surveyWarning == SurveyWarning.WARNING_POST_SURVEY && surveyStage == SurveyStage.SURVEY_SUBMITTED;
        if (!declined && !postSurveySubmitted) {
            return;
        }
        DeferredQueue.runWhenInitialized(new ScopeEndJob(warningSurveyScope, null));
    }

    @Override
    public final KoinJavaApplication getKoin() {
        return DiComponent.Defaults.koin();
    }
}
