/*
 * Applies a survey answer to the quiz state held in the fragment's ScreenState.quizFlow and then
 * advances the quiz. Inside a compareAndSet retry loop it reads the current QuizState and records
 * the answer into the engine's answer list for the question at the current index. Each answer
 * subtype has its own rules, and some add follow-up questions. Once the quiz is finished, it
 * stores year of birth and gender and reports warning-survey results. It then computes an age flag
 * and tries to swap in quiz.advance(flag); a lost race reruns the whole body against the newer
 * state.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Records a survey answer against the survey screen's state. R8 merged it with androidx.activity's
 * back-progress lambda (kind 0, OnBackPressedDispatcher's own, which the served library holds);
 * every kind here takes the answer path.
 */
public final class SurveyAnswerCollector implements Function1 {
    public final int kind;
    /**
     * Cast to SurveyFragment on each call; the state flow and the context are both read from it.
     */
    public final java.lang.Object source;

    public SurveyAnswerCollector(int kind, java.lang.Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object arg) {
        return handleAnswer(arg);
    }

    private java.lang.Object handleAnswer(java.lang.Object arg) {
        Object element;
        QuizState result = null;

        SurveyFragment contentState = (SurveyFragment) source;
        SurveyAnswer answer = (SurveyAnswer) arg;

        // ScreenState is read once per call, so retries reuse the same preferences and quizFlow
        // while rereading the quiz itself.
        ScreenState state = (ScreenState) contentState.getStateFlow().getValue();
        Lazy preferences = state.preferences;
        MutableStateFlow flow = state.quizFlow;

        while (true) {
            Object loop;
            // Everything below, including engine mutations, preference writes and analytics, runs
            // again whenever compareAndSet fails, because another update has replaced the value
            // read at the top of the loop.
            do {
                loop = flow.getValue();
                QuizState quiz = (QuizState) loop;
                // With no quiz in the flow, null is written back, and that write succeeds only
                // while the flow still holds null.
                if (quiz == null) {
                    result = null;
                } else {
                    // A null answer skips recording, but the finish handling and the advance below
                    // still run.
                    if (answer != null) {
                        SurveyState engine = quiz.getEngine();
                        List answers = engine.answers;
                        // The answer is recorded only when the current index is valid and
                        // visibleIds at that index names a question found in questionsById;
                        // otherwise the engine is left as is and the quiz still advances.
                        if (engine.isCurrentIndexValid()) {
                            String surveyId = (String) engine.visibleIds.get(engine.currentIndex);
                            SurveyQuestion question = (SurveyQuestion) engine.questionsById.get(surveyId);
                            if (question != null) {
                                SurveyChoice choiceConfig = question.choice;
                                boolean isLast = question.isLastQuestion;
                                // Single choice stores one entry keyed by the question id with the
                                // option key, plus an optional extra text. Question q1, option
                                // other and extra "  hi " give (q1, other) and (q1_extra_other,
                                // hi).
                                if (answer instanceof SurveyAnswer.PickedOptionAnswer) {
                                    // Each branch calls removeAnswersFor(question) before it adds
                                    // entries for that question.
                                    engine.removeAnswersFor(question);
                                    String optionValue = ((SurveyAnswer.PickedOptionAnswer) answer).option.key;
                                    answers.add(new SurveyResponseEntry(surveyId, optionValue));
                                    String extra = ((SurveyAnswer.PickedOptionAnswer) answer).additionalString;
                                    if (extra != null) {
                                        String trimmed = StringsKt.trim(extra).toString();
                                        if (trimmed != null) {
                                            // Text that is empty after trimming is dropped rather
                                            // than stored as an empty value.
                                            String value = trimmed.length() > 0 ? trimmed : null;
                                            if (value != null) {
                                                answers.add(new SurveyResponseEntry(
                                                        surveyId + "_extra_" + optionValue,
                                                        value));
                                            }
                                        }
                                    }
                                    // Follow-ups come from the first configured choice whose key
                                    // equals the picked option; with no config or no match, an
                                    // empty list is still passed to insertQuestions.
                                    if (!isLast) {
                                        List followupItems2 = null;
                                        List followupChoices = null;
                                        if (choiceConfig != null && (followupItems2 = choiceConfig.choices) != null) {
                                            element = null;
                                            for (Object c : followupItems2) {
                                                if (Intrinsics.areEqual(((ChoiceItem) c).key, optionValue)) {
                                                    element = c;
                                                    break;
                                                }
                                            }
                                            ChoiceItem itemById = (ChoiceItem) element;
                                            if (itemById != null) {
                                                followupChoices = itemById.choices;
                                            }
                                        }
                                        if (followupChoices == null) {
                                            followupChoices = CollectionsKt.emptyList();
                                        }
                                        engine.insertQuestions(followupChoices);
                                    }
                                } else if (answer instanceof SurveyAnswer.PickedOptionsAnswer) {
                                    engine.removeAnswersFor(question);
                                    List pickedIds = ((SurveyAnswer.PickedOptionsAnswer) answer).options;
                                    List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(pickedIds, 10));
                                    for (Object id : pickedIds) {
                                        list.add(((SurveyOption) id).key);
                                    }
                                    // Multiple choice joins the option keys in pick order with
                                    // commas and no length limit, so picks a and b store a,b under
                                    // the question id.
                                    String optionValue = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
                                    answers.add(new SurveyResponseEntry(surveyId, optionValue));
                                    Map additionalStrings = ((SurveyAnswer.PickedOptionsAnswer) answer).additionalStrings;
                                    // Each extra text is trimmed and stored under surveyId_extra_
                                    // plus its map key, but only when it is non-empty.
                                    for (Map.Entry entry : (Set<Map.Entry>) additionalStrings.entrySet()) {
                                        String key = (String) entry.getKey();
                                        String value = StringsKt.trim((String) entry.getValue()).toString();
                                        if (value.length() > 0) {
                                            answers.add(new SurveyResponseEntry(
                                                    surveyId + "_extra_" + key,
                                                    value));
                                        }
                                    }
                                    if (!isLast) {
                                        List followupItems = null;
                                        List followupChoices = null;
                                        // Follow-ups are gathered from every configured choice
                                        // whose key was picked, in configuration order rather than
                                        // pick order: config x, y, z with picks z and x yields x's
                                        // choices, then z's.
                                        if (choiceConfig != null && (followupItems = choiceConfig.choices) != null) {
                                            List matched = new ArrayList();
                                            for (Object e : followupItems) {
                                                if (list.contains(((ChoiceItem) e).key)) {
                                                    matched.add(e);
                                                }
                                            }
                                            followupChoices = new ArrayList();
                                            for (Object m : matched) {
                                                List sub = ((ChoiceItem) m).choices;
                                                // A matched choice without sub-choices contributes
                                                // nothing and does not fail.
                                                if (sub == null) {
                                                    sub = CollectionsKt.emptyList();
                                                }
                                                CollectionsKt.addAll(followupChoices, sub);
                                            }
                                        }
                                        if (followupChoices == null) {
                                            followupChoices = CollectionsKt.emptyList();
                                        }
                                        engine.insertQuestions(followupChoices);
                                    }
                                } else if (answer instanceof SurveyAnswer.MultiQuestionAnswer) {
                                    // Multi-question answers are matched to sub-questions by key
                                    // and passed one by one to engine.addAnswer; keys with no
                                    // matching sub-question are skipped.
                                    engine.removeAnswersFor(question);
                                    Map subAnswers = ((SurveyAnswer.MultiQuestionAnswer) answer).values;
                                    SurveyMultiQuestion multiQuestion = question.multiquestion;
                                    Map subQuestionsById = null;
                                    List subQuestions = null;
                                    if (multiQuestion != null && (subQuestions = multiQuestion.questions) != null) {
                                        // The map's capacity is sized from the sub-question count
                                        // but never falls below 16; if two sub-questions share a
                                        // key, the later one is kept.
                                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(subQuestions, 10));
                                        if (capacity < 16) {
                                            capacity = 16;
                                        }
                                        subQuestionsById = new LinkedHashMap(capacity);
                                        for (Object sq : subQuestions) {
                                            subQuestionsById.put(((SurveyQuestion) sq).key, sq);
                                        }
                                    }
                                    if (subQuestionsById == null) {
                                        subQuestionsById = MapsKt.emptyMap();
                                    }
                                    for (Map.Entry entry : (Set<Map.Entry>) subAnswers.entrySet()) {
                                        String key = (String) entry.getKey();
                                        SurveyAnswer value = (SurveyAnswer) entry.getValue();
                                        SurveyQuestion subQuestion = (SurveyQuestion) subQuestionsById.get(key);
                                        if (subQuestion == null) {
                                            continue;
                                        }
                                        engine.addAnswer(subQuestion, value);
                                    }
                                } else if (answer instanceof SurveyAnswer.LikertAnswer) {
                                    // A Likert answer stores a Numeric value as its decimal string
                                    // and a Textual value as it is, both under the question id.
                                    engine.removeAnswersFor(question);
                                    AnswerValue value = ((SurveyAnswer.LikertAnswer) answer).value;
                                    String finalValue;
                                    if (value instanceof AnswerValue.Numeric) {
                                        finalValue = String.valueOf(((AnswerValue.Numeric) value).value);
                                    } else if (value instanceof AnswerValue.Textual) {
                                        finalValue = ((AnswerValue.Textual) value).value;
                                    } else {
                                        // Any other value subtype ends the call through
                                        // IllegalStateHelper.a() and return null before
                                        // compareAndSet, so the flow is not updated.
                                        IllegalStateHelper.a();
                                        return null;
                                    }
                                    answers.add(new SurveyResponseEntry(surveyId, finalValue));
                                } else if (answer instanceof SurveyAnswer.StatementsAnswer) {
                                    // Only statements whose id appears among the question's
                                    // multilikert statement keys are stored, each under the
                                    // statement id instead of the question id; without multilikert
                                    // config the set is empty and nothing is stored.
                                    engine.removeAnswersFor(question);
                                    SurveyMultiLikert multiLikert = question.multilikert;
                                    Set statementIds = null;
                                    List statements = null;
                                    if (multiLikert != null && (statements = multiLikert.statements) != null) {
                                        List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(statements, 10));
                                        for (Object stmt : statements) {
                                            list.add(((MultiLikertStatement) stmt).key);
                                        }
                                        statementIds = CollectionsKt.toSet(list);
                                    }
                                    if (statementIds == null) {
                                        statementIds = EmptySet.INSTANCE;
                                    }
                                    Map statementAnswers = ((SurveyAnswer.StatementsAnswer) answer).values;
                                    for (Map.Entry entry : (Set<Map.Entry>) statementAnswers.entrySet()) {
                                        SurveyRenderableStatement statement = (SurveyRenderableStatement) entry.getKey();
                                        AnswerValue value = (AnswerValue) entry.getValue();
                                        if (statementIds.contains(statement.id)) {
                                            String finalValue;
                                            // Values are converted the same way as in the Likert
                                            // case.
                                            if (value instanceof AnswerValue.Numeric) {
                                                finalValue = String.valueOf(((AnswerValue.Numeric) value).value);
                                            } else if (value instanceof AnswerValue.Textual) {
                                                finalValue = ((AnswerValue.Textual) value).value;
                                            } else {
                                                IllegalStateHelper.a();
                                                return null;
                                            }
                                            answers.add(new SurveyResponseEntry(statement.id, finalValue));
                                        }
                                    }
                                } else if (answer instanceof SurveyAnswer.TextAnswer) {
                                    // A positive maxLength cuts the text to that many characters,
                                    // so a limit of 5 turns hello world into hello; a missing,
                                    // zero or negative limit keeps the full text.
                                    engine.removeAnswersFor(question);
                                    String text = ((SurveyAnswer.TextAnswer) answer).value;
                                    SurveyText textLimit = question.text;
                                    String finalText = text;
                                    if (textLimit != null) {
                                        Number maxCharacters = textLimit.maxLength;
                                        if (maxCharacters != null) {
                                            int max = maxCharacters.intValue();
                                            String limited = text;
                                            if (max > 0) {
                                                limited = StringsKt.take(text, max);
                                            }
                                            if (limited != null) {
                                                finalText = limited;
                                            }
                                        }
                                    }
                                    answers.add(new SurveyResponseEntry(surveyId, finalText));
                                } else {
                                    // An answer subtype outside the six handled ones ends the call
                                    // the same way, before the flow is updated.
                                    IllegalStateHelper.a();
                                    return null;
                                }
                            }
                        }
                    }

                    // yearOfBirth and gender are read after recording; the year also drives the
                    // age flag below.
                    SurveyState engine = quiz.getEngine();
                    Integer yob = engine.yearOfBirth;
                    Gender gender = engine.gender;

                    // On a finished quiz, year of birth and gender are written to preferences
                    // whenever this runs, before the outcome is inspected. This includes any survey
                    // outcome and a null year.
                    if (quiz.isFinished()) {
                        ((UserPreferences) preferences.getValue()).setPlusYearOfBirth(yob);
                        ((UserPreferences) preferences.getValue()).setPlusGender(gender);

                        // A warning survey reports its answers; the other kinds get no questionnaire
                        // (SurveyEngine.loadSurvey).
                        StartSurvey outcome = quiz.getRequest();
                        // A Warning outcome sends the recorded answers as a metric, and a Link
                        // outcome reports nothing. Any outcome other than Warning, Feedback or
                        // Link ends the call before the flow is updated.
                        if (outcome instanceof StartSurvey.Warning) {
                            SurveyState engineState = quiz.getEngine();
                            // The recorded answers returned by getAnswersMap form the base of the
                            // event data.
                            LinkedHashMap analyticsData = engineState.getAnswersMap();
                            SurveyResult payload = ((StartSurvey.Warning) outcome).warning;
                            SurveyWarning surveyStage = ((StartSurvey.Warning) outcome).survey;

                            // The pre-survey stage queues a WarningSurveyAction before the answers
                            // are sent. The post-survey stage queues a ScopeEndJob only after
                            // sending and tracking. Both go through
                            // DeferredQueue.runWhenInitialized.
                            if (surveyStage == SurveyWarning.WARNING_PRE_SURVEY) {
                                WarningSurveyScope userMetric = WarningSurveyScope.INSTANCE;

                                userMetric.getClass();
                                DeferredQueue.INSTANCE.runWhenInitialized(new WarningSurveyAction(userMetric));
                            }

                            // requireContext needs the fragment to be attached; the push flag is
                            // stored as the string true or false.
                            Map pushMetadata = Collections.singletonMap("pushEnabled",
                                    String.valueOf(((ch.admin.meteoswiss.Application) contentState.requireContext().getApplicationContext()).getSettingsProvider().areNotificationsEnabled()));
                            pushMetadata.getClass();

                            SurveyAnswersMetric userMetric = SurveyAnswersMetric.INSTANCE;

                            WarningSurveyScope metricGranularity = WarningSurveyScope.INSTANCE;
                            userMetric.getClass();

                            Map granularity = Collections.singletonMap("surveyType", surveyStage.name());
                            granularity.getClass();

                            // MapsKt.plus lets the right-hand map win on shared keys. So
                            // pushEnabled overrides everything, the warning payload overrides
                            // surveyType, and both override answers with the same keys; an answer
                            // keyed surveyType is replaced by the stage name.
                            Map<String, String> eventData = MapsKt.plus(
                                    MapsKt.plus(
                                            analyticsData,
                                            MapsKt.plus(
                                                    granularity,
                                                    payload.toMap())),
                                    pushMetadata);
                            // The collection is launched with an empty list as its last argument,
                            // and the result is then tracked as SURVEY_SUBMITTED for this stage.
                            UserMetric.Companion.launchCollection(userMetric, metricGranularity, eventData, CollectionsKt.emptyList());
                            SurveyEvents.trackSurveyResult(SurveyStage.SURVEY_SUBMITTED, surveyStage, payload);

                            if (surveyStage == SurveyWarning.WARNING_POST_SURVEY) {
                                WarningSurveyScope dispatcher = WarningSurveyScope.INSTANCE;
                                DeferredQueue.INSTANCE.runWhenInitialized(new ScopeEndJob(dispatcher));
                            }
                        } else if (outcome instanceof StartSurvey.Feedback) {
                            SurveyState engineState = quiz.getEngine();
                            LinkedHashMap analyticsData = engineState.getAnswersMap();
                            throw null;
                        } else if (!(outcome instanceof StartSurvey.Link)) {
                            IllegalStateHelper.a();
                            return null;
                        }
                    }

                    // The flag is false only when a known birth year is less than 18 years ago and the request did not fail.
                    LocalDate today = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate();
                    int currentYear = today.getYear();
                    boolean isValid = true;
                    // Only the calendar year in the system default zone counts. A birth year 17
                    // below the current year gives false and 18 below gives true, whatever the
                    // birth month.
                    if (!(quiz.getRequest() instanceof StartSurvey.Feedback) && yob != null && currentYear - yob.intValue() < 18) {
                        isValid = false;
                    }
                    // advance receives the flag, and its result is the value offered to
                    // compareAndSet.
                    result = quiz.advance(isValid);
                }
            } while (!flow.compareAndSet(loop, result));

            return Unit.INSTANCE;
        }
    }
}
