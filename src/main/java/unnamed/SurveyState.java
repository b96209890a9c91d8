/*
 * Tracks one run through a survey: the questions from a SurveyFile indexed by key, an ordered list
 * of visible question ids with a current position, and the answers so far as id/value entries.
 * addAnswer first drops the entries that an earlier answer to the same question produced, using
 * the id scheme that collectDependencyIds shares with it: the key, key_extra_optionKey and
 * statement keys. insertQuestions reads those answers to decide which follow-up questions to
 * splice in after the current one. toQuestion and getQuestionAt turn stored questions into
 * Question values, picking texts by activeQuestionId and filling in the warning placeholders.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class SurveyState implements KoinComponent {
    /**
     * Shared Json instance built from Json.Default with the builder settings applied by
     * PrettyPrinterFactory.
     */
    public static final Json LOGGER;

    static {
        LOGGER = JsonKt.Json(Json.Default, new PrettyPrinterFactory());
    }

    public final SurveyFile survey;
    /**
     * Seven token-to-text pairs taken from the warnings; replacePlaceholders applies them in this
     * insertion order.
     */
    public final Map<String, String> placeholders;
    /**
     * Maps question key to SurveyQuestion; if two questions share a key, the later one's value
     * replaces the earlier one, and file order is kept.
     */
    public final LinkedHashMap questionsById;
    /**
     * SurveyResponseEntry list in the order answers were added. Entry ids are question keys,
     * statement keys, key_extra_optionKey for free text, and prefix_yearOfBirth or prefix_gender.
     */
    public final ArrayList answers;
    /**
     * Separate copy of survey.order that no shown method changes.
     */
    public final List<String> rootQuestionIds;
    /**
     * Working order of question ids; it starts as a copy of survey.order and is changed only by
     * insertQuestions.
     */
    public final ArrayList visibleIds;
    public final String activeQuestionId;
    /**
     * Starts at -1, before the first question; isCurrentIndexValid tells whether it points into
     * visibleIds.
     */
    public int currentIndex;
    /**
     * Both stay null until setPersonalData is called.
     */
    public Integer yearOfBirth;
    public Gender gender;

    public SurveyState(final SurveyFile surveyFile, final SurveyWarnings surveyWarnings, final String activeQuestionId) {
        // A null survey file is rejected with a NullPointerException.
        surveyFile.getClass();
        this.survey = surveyFile;
        this.activeQuestionId = activeQuestionId;
        // surveyWarnings must be non-null; each field read here becomes the replacement for its
        // token.
        this.placeholders = MapsKt.mapOf(new Pair("{WARNING_GO_LIVE}", surveyWarnings.goLiveWarning), new Pair("{WARNING}", surveyWarnings.warning), new Pair("{WEATHER_EVENT}", surveyWarnings.weatherEvent), new Pair("{WARNING_FROM}", surveyWarnings.warningFrom), new Pair("{WARNING_TO}", surveyWarnings.warningTo), new Pair("{FAVORITE}", surveyWarnings.favorite), new Pair("{WARNING_LEVEL}", surveyWarnings.warningLevel));
        final Iterable questions = surveyFile.questions;
        // The map is sized from the question count so it need not grow, and never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(questions, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        final Iterator<Object> iterator = questions.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            linkedHashMap.put(((SurveyQuestion) next).key, next);
        }
        this.questionsById = linkedHashMap;
        this.rootQuestionIds = CollectionsKt.toList(this.survey.order);
        this.visibleIds = (ArrayList) CollectionsKt.toMutableList(this.survey.order);
        // With -1, the first insertQuestions call splices in at index 0, and isCurrentIndexValid
        // reports false.
        this.currentIndex = -1;
        this.answers = new ArrayList();
    }

    /**
     * Returns the answer entry ids this question can produce, checked in this order. A
     * multi-Likert gives only its statement keys. A multi-question gives the union over its
     * sub-questions, found recursively. A choice gives its key plus key_extra_optionKey for each
     * option marked additional. Anything else gives just its key. E.g. a choice q1 with options a
     * (additional) and b gives {q1, q1_extra_a}. addAnswer writes entries under these same ids.
     */
    public static final Set collectDependencyIds(final SurveyQuestion surveyQuestion) {
        final SurveyMultiLikert multilikert = surveyQuestion.multilikert;
        final String key = surveyQuestion.key;
        final SurveyChoice choice = surveyQuestion.choice;
        if (multilikert != null) {
            final Iterable statements = multilikert.statements;
            final ArrayList<String> statementKeys = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(statements, 10));
            final Iterator<Object> iterator = statements.iterator();
            while (iterator.hasNext()) {
                statementKeys.add(((MultiLikertStatement) iterator.next()).key);
            }
            return CollectionsKt.toSet(statementKeys);
        }
        final SurveyMultiQuestion multiquestion = surveyQuestion.multiquestion;
        if (multiquestion != null) {
            final Iterable questions = multiquestion.questions;
            final ArrayList subIds = new ArrayList();
            final Iterator<Object> iterator2 = questions.iterator();
            while (iterator2.hasNext()) {
                CollectionsKt.addAll(subIds, collectDependencyIds((SurveyQuestion) iterator2.next()));
            }
            return CollectionsKt.toSet(subIds);
        }
        if (choice == null) {
            return SetsKt.setOf(key);
        }
        final Set ids = SetsKt.setOf(key);
        final Iterable choices = choice.choices;
        final ArrayList<Object> additionalChoices = new ArrayList<Object>();
        for (final Object next : choices) {
            if (((ChoiceItem) next).additional) {
                additionalChoices.add(next);
            }
        }
        final ArrayList<String> extraIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(additionalChoices, 10));
        final Iterator<Object> iterator3 = additionalChoices.iterator();
        while (iterator3.hasNext()) {
            extraIds.add(key + "_extra_" + ((ChoiceItem) iterator3.next()).key);
        }
        return SetsKt.plus(ids, extraIds);
    }

    /**
     * True when additionalGlobal is null or empty, or when every id in it is in the set; e.g.
     * ["rain"] needs a "rain" choice among the answers.
     */
    public static final boolean areDependenciesMet(final SurveyQuestion surveyQuestion, LinkedHashSet set) {
        final List<String> additionalGlobal = surveyQuestion.additionalGlobal;
        if (additionalGlobal != null && !additionalGlobal.isEmpty()) {
            final Iterator<String> iterator = additionalGlobal.iterator();
            while (iterator.hasNext()) {
                if (!set.contains(iterator.next())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Collects every non-numeric value of the answers that are not extra texts.
    public static final LinkedHashSet extractChoiceIds(final List entries) {
        final LinkedHashSet set = new LinkedHashSet();
        final Iterator<SurveyResponseEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            final SurveyResponseEntry entry = iterator.next();
            // Free-text entries are skipped, so words typed by the user are never taken as choice
            // ids.
            if (StringsKt.contains(entry.entryId, "_extra_", false)) {
                continue;
            }
            // Values are split on commas and trimmed, so a multi-select value "a, b" contributes a
            // and b.
            final Iterator<String> parts = StringsKt.split(entry.value, new char[]{','}, false, 0).iterator();
            while (parts.hasNext()) {
                final String part = StringsKt.trim(parts.next()).toString();
                if (part.length() == 0) {
                    continue;
                }
                // A part counts as non-numeric if any character is not a digit, so "12" is dropped
                // but "-1" and "2.5" are kept.
                for (int i = 0; i < part.length(); i++) {
                    if (!Character.isDigit(part.charAt(i))) {
                        set.add(part);
                        break;
                    }
                }
            }
        }
        return set;
    }

    public final boolean isCurrentIndexValid() {
        // True only for 0 <= currentIndex < visibleIds.size().
        if (this.currentIndex >= 0) {
            if (!this.visibleIds.isEmpty()) {
                return this.currentIndex < this.visibleIds.size();
            }
        }
        return false;
    }

    /**
     * Deletes every answer entry whose id is among collectDependencyIds of the question; an empty
     * id set leaves the list untouched.
     */
    public final void removeAnswersFor(final SurveyQuestion surveyQuestion) {
        final Set ids = collectDependencyIds(surveyQuestion);
        if (!ids.isEmpty()) {
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            final ListIterator<SurveyResponseEntry> listIterator = this.answers.listIterator();
            while (listIterator.hasNext()) {
                if (ids.contains(listIterator.next().entryId)) {
                    listIterator.remove();
                }
            }
        }
    }

    // Inserts the given questions right after the current one, keeping their order.
    public final void insertQuestions(final List<String> ids) {
        if (!ids.isEmpty()) {
            // Dependency ids are computed once from the answers as they stand at call time, so
            // questions inserted in this call cannot satisfy each other's dependencies.
            final LinkedHashSet choiceIds = extractChoiceIds(this.answers);
            final int insertAt = this.currentIndex + 1;
            int n = 0;
            for (final String id : ids) {
                final SurveyQuestion question = (SurveyQuestion) this.questionsById.get(id);
                // Ids with no matching question, and questions whose dependencies are unmet, are
                // skipped without taking a slot.
                if (question != null) {
                    if (!areDependenciesMet(question, choiceIds)) {
                        continue;
                    }
                    final int index = this.visibleIds.indexOf(id);
                    if (index == -1) {
                        this.visibleIds.add(insertAt + n, id);
                    }
                    else {
                        // A question before the insertion point, or already placed, stays where it is.
                        // One further down is moved up, e.g. visible [a,b,c,d] with currentIndex 0
                        // and list [d,x] gives [a,d,x,b,c].
                        if (index < insertAt + n) {
                            continue;
                        }
                        this.visibleIds.remove(index);
                        this.visibleIds.add(insertAt + n, id);
                    }
                    // n counts the questions placed so far, so the next one goes at insertAt + n.
                    ++n;
                }
            }
        }
    }

    /**
     * Renders a SurveyQuestion as a Question. It tests choice, likert, multilikert, multiquestion
     * and text in that order and uses the first block present. Every text shown goes through
     * replacePlaceholders.
     */
    public final Question toQuestion(final SurveyQuestion surveyQuestion) {
        final String questionText = this.replacePlaceholders(surveyQuestion.question);
        final SurveyChoice choice = surveyQuestion.choice;
        if (choice != null) {
            final Iterable choices = choice.choices;
            final ArrayList<SurveyOption> list = new ArrayList<SurveyOption>(CollectionsKt.collectionSizeOrDefault(choices, 10));
            final Iterator<Object> iterator = choices.iterator();
            while (iterator.hasNext()) {
                final ChoiceItem choiceItem = (ChoiceItem) iterator.next();
                list.add(new SurveyOption(choiceItem.key, this.replacePlaceholders(choiceItem.text), choiceItem.additional));
            }
            // Multiple selection is on only for ChoiceType.MULTIPLE_CHOICE, and each option keeps
            // its additional flag.
            return new Question.Choice(surveyQuestion.key, questionText, choice.type == ChoiceType.MULTIPLE_CHOICE, list, surveyQuestion.isLastQuestion);
        }
        final SurveyLikertBlock likert = surveyQuestion.likert;
        // Default option list, used when a Likert or multi-Likert block has no additional
        // options, and for the final fallback.
        List options = CollectionsKt.emptyList();
        if (likert != null) {
            final List<LikertAdditionalOption> additionalOptions = likert.additionalOptions;
            if (additionalOptions != null) {
                options = additionalOptions;
            }
            final ArrayList<SurveyOption> list2 = new ArrayList<SurveyOption>(CollectionsKt.collectionSizeOrDefault(options, 10));
            final Iterator<LikertAdditionalOption> iterator2 = ((List<LikertAdditionalOption>) options).iterator();
            while (iterator2.hasNext()) {
                final LikertAdditionalOption likertOption = iterator2.next();
                // Likert additional options are never marked additional.
                list2.add(new SurveyOption(likertOption.key, this.replacePlaceholders(likertOption.text), false));
            }
            return new Question.Likert(surveyQuestion.key, questionText, likert.min, likert.max, this.replacePlaceholders(likert.start), this.replacePlaceholders(likert.end), list2, surveyQuestion.isLastQuestion);
        }
        final SurveyMultiLikert multilikert = surveyQuestion.multilikert;
        if (multilikert != null) {
            final Iterable statements = multilikert.statements;
            final ArrayList<SurveyRenderableStatement> list3 = new ArrayList<SurveyRenderableStatement>(CollectionsKt.collectionSizeOrDefault(statements, 10));
            final Iterator<Object> iterator3 = statements.iterator();
            while (iterator3.hasNext()) {
                final MultiLikertStatement multiLikertStatement = (MultiLikertStatement) iterator3.next();
                final String key = multiLikertStatement.key;
                final String statementText = this.replacePlaceholders(multiLikertStatement.text);
                final Map<String, String> startLabels = multiLikertStatement.startLabels;
                // A missing start or end label map gives null here, not the empty string that
                // replacePlaceholders would return for null.
                final String startLabel = (startLabels != null) ? this.replacePlaceholders(startLabels) : null;
                final Map<String, String> endLabels = multiLikertStatement.endLabels;
                list3.add(new SurveyRenderableStatement(key, statementText, startLabel, (endLabels != null) ? this.replacePlaceholders(endLabels) : null));
            }
            final List<LikertAdditionalOption> likertOptions = multilikert.additionalOptions;
            if (likertOptions != null) {
                options = likertOptions;
            }
            final ArrayList<SurveyOption> list4 = new ArrayList<SurveyOption>(CollectionsKt.collectionSizeOrDefault(options, 10));
            final Iterator<LikertAdditionalOption> iterator4 = ((List<LikertAdditionalOption>) options).iterator();
            while (iterator4.hasNext()) {
                final LikertAdditionalOption likertOption = iterator4.next();
                list4.add(new SurveyOption(likertOption.key, this.replacePlaceholders(likertOption.text), false));
            }
            // A multi-Likert carries both its statements and its shared additional options; as in
            // the Likert case, an absent option list gives no options.
            return new Question.MultiLikert(surveyQuestion.key, questionText, multilikert.min, multilikert.max, this.replacePlaceholders(multilikert.start), this.replacePlaceholders(multilikert.end), list3, list4, surveyQuestion.isLastQuestion);
        }
        final SurveyMultiQuestion multiquestion = surveyQuestion.multiquestion;
        if (multiquestion != null) {
            final Iterable questions = multiquestion.questions;
            final ArrayList<Question> list5 = new ArrayList<Question>(CollectionsKt.collectionSizeOrDefault(questions, 10));
            final Iterator<SurveyQuestion> iterator5 = questions.iterator();
            while (iterator5.hasNext()) {
                // Sub-questions are rendered recursively with the same rules.
                list5.add(this.toQuestion(iterator5.next()));
            }
            return new Question.MultiQuestion(surveyQuestion.key, questionText, list5, surveyQuestion.isLastQuestion);
        }
        final SurveyText text = surveyQuestion.text;
        if (text == null) {
            // With none of the blocks present, the question falls back to a single-choice Question
            // with no options.
            return new Question.Choice(surveyQuestion.key, questionText, false, options, surveyQuestion.isLastQuestion);
        }
        return new Question.TextInput(surveyQuestion.key, questionText, text.maxLength, text.isRequired, surveyQuestion.isLastQuestion);
    }

    /**
     * Picks the text for activeQuestionId, falls back to the first of the values, and then to "". A
     * null map gives "". Every placeholder token is then substituted.
     */
    public final String replacePlaceholders(final Map<String, String> map) {
        String text = "";
        if (map != null) {
            final String activeText = map.get(this.activeQuestionId);
            if (activeText != null) {
                text = activeText;
            }
            else {
                final String firstText = (String) CollectionsKt.firstOrNull(map.values());
                text = ((firstText != null) ? firstText : "");
            }
        }
        final Iterator<Map.Entry<String, String>> iterator = this.placeholders.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, String> entry = iterator.next();
            // Replacement is case-sensitive and sequential, so a replacement text that itself
            // contains a later token, such as {FAVORITE} inside the warning text, is substituted
            // too.
            text = StringsKt.replace(text, entry.getKey(), entry.getValue(), false);
        }
        return text;
    }

    /**
     * Returns null for an index outside visibleIds, or for an id without a question in
     * questionsById.
     */
    public final Question getQuestionAt(final int index) {
        if (index >= 0) {
            final ArrayList visibleIds = this.visibleIds;
            if (index < visibleIds.size()) {
                final SurveyQuestion surveyQuestion = (SurveyQuestion) this.questionsById.get(visibleIds.get(index));
                if (surveyQuestion != null) {
                    return this.toQuestion(surveyQuestion);
                }
            }
        }
        return null;
    }

    /**
     * Builds a map from entryId to value; if one id occurs twice, the later value wins but the map
     * keeps the first position.
     */
    public final LinkedHashMap getAnswersMap() {
        final ArrayList answers = this.answers;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(answers, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (final SurveyResponseEntry entry : (ArrayList<SurveyResponseEntry>) answers) {
            linkedHashMap.put(entry.entryId, entry.value);
        }
        return linkedHashMap;
    }

    public final void setPersonalData(final int yearOfBirth, final Gender gender) {
        // A null gender is rejected before any state changes.
        gender.getClass();
        this.yearOfBirth = yearOfBirth;
        this.gender = gender;
        // The prefix for the personal entries is the survey name, or "survey" when the name is blank,
        // e.g. "s1_yearOfBirth" and "s1_gender".
        String prefix = this.survey.survey;
        // A whitespace-only name counts as blank, so "  " also gives survey_yearOfBirth.
        if (StringsKt.isBlank(prefix)) {
            prefix = "survey";
        }
        // Earlier entries selected by StartsWithFilter for this prefix are removed before the two
        // new ones are appended.
        CollectionsKt.removeAll(this.answers, new StartsWithFilter(2, prefix));
        this.answers.add(new SurveyResponseEntry(prefix + "_yearOfBirth", String.valueOf(yearOfBirth)));
        this.answers.add(new SurveyResponseEntry(prefix + "_gender", gender.getKey()));
    }

    /**
     * Stores one answer for a question, replacing whatever entries an earlier answer to it left.
     * Each handled answer type starts with removeAnswersFor, so the replacement covers key, extra
     * and statement ids alike.
     */
    public final void addAnswer(final SurveyQuestion surveyQuestion, final SurveyAnswer surveyAnswer) {
        final String key = surveyQuestion.key;
        if (surveyAnswer instanceof SurveyAnswer.PickedOptionAnswer) {
            this.removeAnswersFor(surveyQuestion);
            final SurveyAnswer.PickedOptionAnswer pickedOptionAnswer = (SurveyAnswer.PickedOptionAnswer) surveyAnswer;
            final SurveyOption option = pickedOptionAnswer.option;
            // E.g. key q2, option other and extra text "  rain  " store (q2, other) and
            // (q2_extra_other, rain); blank extra text stores only the first entry.
            this.answers.add(new SurveyResponseEntry(key, option.key));
            final String additionalString = pickedOptionAnswer.additionalString;
            String nonEmpty = null;
            if (additionalString != null) {
                // Extra text is stored only when it is non-empty after trimming, under an id built
                // from the key, "_extra_" and the option key.
                final String trimmed = StringsKt.trim(additionalString).toString();
                if (trimmed != null && trimmed.length() > 0) {
                    nonEmpty = trimmed;
                }
                if (nonEmpty != null) {
                    this.answers.add(new SurveyResponseEntry(key + "_extra_" + option.key, nonEmpty));
                    return;
                }
            }
        }
        else if (surveyAnswer instanceof SurveyAnswer.PickedOptionsAnswer) {
            this.removeAnswersFor(surveyQuestion);
            final SurveyAnswer.PickedOptionsAnswer pickedOptionsAnswer = (SurveyAnswer.PickedOptionsAnswer) surveyAnswer;
            final ArrayList options = pickedOptionsAnswer.options;
            final ArrayList<String> optionKeys = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(options, 10));
            final Iterator iterator = options.iterator();
            while (iterator.hasNext()) {
                optionKeys.add(((SurveyOption) iterator.next()).key);
            }
            // All picked keys are joined with commas and no limit; e.g. options a and c give
            // "a,c", which extractChoiceIds later splits again.
            this.answers.add(new SurveyResponseEntry(key, CollectionsKt.joinToString(optionKeys, ",", "", "", -1, "...", null)));
            for (final Map.Entry<String, String> entry : pickedOptionsAnswer.additionalStrings.entrySet()) {
                final String optionKey = entry.getKey();
                final String extraText = StringsKt.trim(entry.getValue()).toString();
                // Extra texts are kept per option key after trimming; blank ones are dropped, and
                // their keys are not checked against the picked options.
                if (extraText.length() > 0) {
                    this.answers.add(new SurveyResponseEntry(key + "_extra_" + optionKey, extraText));
                }
            }
        }
        else if (surveyAnswer instanceof SurveyAnswer.LikertAnswer) {
            this.removeAnswersFor(surveyQuestion);
            final AnswerValue value = ((SurveyAnswer.LikertAnswer) surveyAnswer).value;
            String stored;
            // Numeric values are stored through String.valueOf, and textual ones as they are.
            if (value instanceof AnswerValue.Numeric) {
                stored = String.valueOf(((AnswerValue.Numeric) value).value);
            }
            else {
                if (!(value instanceof AnswerValue.Textual)) {
                    // Any other AnswerValue goes to IllegalStateHelper.a(), and nothing is stored.
                    IllegalStateHelper.a();
                    return;
                }
                stored = ((AnswerValue.Textual) value).value;
            }
            this.answers.add(new SurveyResponseEntry(key, stored));
        }
        else if (surveyAnswer instanceof SurveyAnswer.StatementsAnswer) {
            this.removeAnswersFor(surveyQuestion);
            final SurveyMultiLikert multilikert = surveyQuestion.multilikert;
            Set statementKeys = null;
            if (multilikert != null) {
                final Iterable statements = multilikert.statements;
                if (statements != null) {
                    final ArrayList<String> keys = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(statements, 10));
                    final Iterator<Object> iterator2 = statements.iterator();
                    while (iterator2.hasNext()) {
                        keys.add(((MultiLikertStatement) iterator2.next()).key);
                    }
                    statementKeys = CollectionsKt.toSet(keys);
                }
            }
            if (statementKeys == null) {
                // With no multi-Likert block the key set is empty, so every statement value is
                // ignored.
                statementKeys = EmptySet.INSTANCE;
            }
            final Map<SurveyRenderableStatement, AnswerValue> values = ((SurveyAnswer.StatementsAnswer) surveyAnswer).values;
            for (final Map.Entry<SurveyRenderableStatement, AnswerValue> entry2 : values.entrySet()) {
                final SurveyRenderableStatement surveyRenderableStatement = entry2.getKey();
                final AnswerValue answerValue = entry2.getValue();
                // Only values for this question's own statements are stored, each under the
                // statement id rather than the question key, matching the ids that
                // collectDependencyIds reports.
                if (statementKeys.contains(surveyRenderableStatement.id)) {
                    String stored;
                    if (answerValue instanceof AnswerValue.Numeric) {
                        stored = String.valueOf(((AnswerValue.Numeric) answerValue).value);
                    }
                    else {
                        if (!(answerValue instanceof AnswerValue.Textual)) {
                            IllegalStateHelper.a();
                            return;
                        }
                        stored = ((AnswerValue.Textual) answerValue).value;
                    }
                    this.answers.add(new SurveyResponseEntry(surveyRenderableStatement.id, stored));
                }
            }
        }
        else if (surveyAnswer instanceof SurveyAnswer.MultiQuestionAnswer) {
            // Removing for the parent clears every sub-question id at once, since
            // collectDependencyIds recurses into the sub-questions.
            this.removeAnswersFor(surveyQuestion);
            final SurveyMultiQuestion multiquestion = surveyQuestion.multiquestion;
            Map questionsByKey = null;
            if (multiquestion != null) {
                final Iterable questions = multiquestion.questions;
                if (questions != null) {
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(questions, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (final Object subQuestion : questions) {
                        linkedHashMap.put(((SurveyQuestion) subQuestion).key, subQuestion);
                    }
                    questionsByKey = linkedHashMap;
                }
            }
            if (questionsByKey == null) {
                // Likewise, without a multi-question block every sub-answer is ignored.
                questionsByKey = MapsKt.emptyMap();
            }
            final Map<String, SurveyAnswer> values2 = ((SurveyAnswer.MultiQuestionAnswer) surveyAnswer).values;
            for (final Map.Entry<String, SurveyAnswer> entry3 : values2.entrySet()) {
                final String subKey = entry3.getKey();
                final SurveyAnswer subAnswer = entry3.getValue();
                final SurveyQuestion subQuestion = (SurveyQuestion) questionsByKey.get(subKey);
                // Answers for keys that are not sub-questions of this block are ignored; the rest
                // recurse through addAnswer under each sub-question's own rules.
                if (subQuestion == null) {
                    continue;
                }
                this.addAnswer(subQuestion, subAnswer);
            }
        }
        else if (surveyAnswer instanceof SurveyAnswer.TextAnswer) {
            this.removeAnswersFor(surveyQuestion);
            String answerText = ((SurveyAnswer.TextAnswer) surveyAnswer).value;
            final SurveyText text = surveyQuestion.text;
            if (text != null) {
                final Number maxLength = text.maxLength;
                if (maxLength != null) {
                    final int intValue = maxLength.intValue();
                    String truncated;
                    // A limit of zero, a negative limit or a null limit keeps the text unchanged;
                    // a positive limit keeps the first maxLength characters.
                    if (intValue > 0) {
                        // E.g. maxLength 5 turns "drizzle" into "drizz".
                        truncated = StringsKt.take(answerText, intValue);
                    }
                    else {
                        truncated = null;
                    }
                    if (truncated != null) {
                        answerText = truncated;
                    }
                }
            }
            this.answers.add(new SurveyResponseEntry(key, answerText));
        }
        else {
            // Unknown answer types are passed to IllegalStateHelper.a() and store nothing.
            IllegalStateHelper.a();
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
