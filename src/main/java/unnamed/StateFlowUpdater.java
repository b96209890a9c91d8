/*
 * Works as a no-argument action whose invoke does one of three things, chosen by kind. Kind 0
 * reloads its target. Kind 1 moves a quiz back one question and publishes the result through a
 * compare-and-set loop. Any other kind runs an optional callback. Going back rebuilds the question
 * order from the full list of ids, keeping only earlier responses that still matter, inserting
 * branch follow-ups and dropping questions whose dependencies are unmet. It then prunes responses
 * to the questions still visible and picks the question to show, or the start screen when none
 * fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StateFlowUpdater implements Function0 {
    /**
     * Selects the branch in invoke; 0 and 1 have their own cases and every other value takes the
     * default one.
     */
    public final int kind;
    /**
     * Cast to Reloadable, ContentState or CallbackHolder depending on kind, so a target that does
     * not match its kind throws ClassCastException.
     */
    public final Object target;

    public StateFlowUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Reloadable) target).reload();
                return Unit.INSTANCE;
            case 1:
                {
                    StateCell stateCell = ((QuizStore) ((ContentState) target).quizStore.getValue()).state;
                    Object expected;
                    QuizState quizState;
                    // The new state is computed from a snapshot and only stored if the cell still
                    // holds that snapshot; otherwise the loop runs again. The engine's lists and
                    // index are changed in place before the compare-and-set, so a repeated pass
                    // starts from the engine as the previous pass left it.
                    do {
                        Object value;
                        expected = value = stateCell.getValue();
                        quizState = (QuizState) value;
                        // A null state skips all the work and is stored back as null.
                        if (quizState != null) {
                            SurveyState engine = quizState.getEngine();
                            List<String> questionIds = engine.questionIds;
                            LinkedHashMap questionsById = engine.questionsById;
                            ArrayList responses = engine.responses;
                            ArrayList activeQuestionIds = engine.activeQuestionIds;
                            int currentIndex = engine.currentIndex;
                            QuestionPage question;
                            l1: {
                                // Going back from the first question, or from before it, resets
                                // everything: the index becomes -1, the active list becomes the
                                // full id list again, all responses are cleared, and the state
                                // becomes Start.
                                if (currentIndex <= 0) {
                                    engine.currentIndex = -1;
                                    activeQuestionIds.clear();
                                    activeQuestionIds.addAll(questionIds);
                                    responses.clear();
                                    question = null;
                                } else {
                                    // From here currentIndex is the target position; for example,
                                    // going back from 3 gives 2.
                                    currentIndex--;
                                    // Ids that the questions before the new position depend on
                                    Set dependencyIds = new LinkedHashSet<>();
                                    // Only questions at active positions before the target add
                                    // dependency ids, and getOrNull lets the target run past the
                                    // end of the list.
                                    for (int index = 0; index < currentIndex; index++) {
                                        String questionId = (String) CollectionsKt.getOrNull(activeQuestionIds, index);
                                        if (questionId != null) {
                                            SurveyQuestion previous = (SurveyQuestion) questionsById.get(questionId);
                                            if (previous != null) {
                                                CollectionsKt.addAll(dependencyIds, (Iterable) SurveyState.collectDependencyIds(previous));
                                            }
                                        }
                                    }
                                    // A response survives only if an earlier question depends on
                                    // its question id, so answers given at or after the target
                                    // position are dropped.
                                    ArrayList keptResponses = new ArrayList<>();
                                    for (Object response : responses) {
                                        if (dependencyIds.contains(((SurveyResponseEntry) response).questionId)) {
                                            keptResponses.add(response);
                                        }
                                    }
                                    // The choice ids in the surviving responses decide both which
                                    // questions are kept and which follow-ups may be inserted.
                                    LinkedHashSet choiceIds = SurveyState.extractChoiceIds(keptResponses);
                                    // The order is rebuilt from the full original id list, not
                                    // from the previous active list.
                                    ArrayList order = (ArrayList) CollectionsKt.toMutableList(questionIds);
                                    int position = 0;
                                    while (position < order.size()) {
                                        SurveyQuestion surveyQuestion = (SurveyQuestion) questionsById.get((String) order.get(position));
                                        // Ids with no question in the map stay in the order and
                                        // are simply stepped over.
                                        if (surveyQuestion == null) {
                                            position++;
                                            continue;
                                        }
                                        QuestionInput input = surveyQuestion.input;
                                        // The position does not advance after a removal, because
                                        // the next id has moved into the same slot.
                                        if (!SurveyState.areDependenciesMet(surveyQuestion, choiceIds)) {
                                            order.remove(position);
                                            continue;
                                        }
                                        // Branching applies only to questions that have an input
                                        // and do not set skipBranching.
                                        if (input != null && !surveyQuestion.skipBranching) {
                                            // Latest response given to this question
                                            ListIterator iterator = keptResponses.listIterator(keptResponses.size());
                                            Object candidate;
                                            do {
                                                if (!iterator.hasPrevious()) {
                                                    candidate = null;
                                                    break;
                                                }
                                                candidate = iterator.previous();
                                            } while (!Intrinsics.areEqual(((SurveyResponseEntry) candidate).questionId, surveyQuestion.id));
                                            SurveyResponseEntry lastResponse = (SurveyResponseEntry) candidate;
                                            Set selected = EmptySet.INSTANCE;
                                            if (lastResponse != null) {
                                                String answer = lastResponse.answer;
                                                // A null answer counts as empty, so it selects
                                                // nothing.
                                                if (answer == null) {
                                                    answer = "";
                                                }
                                                // A multiple-choice answer " a, b,,c " splits on
                                                // commas and trims each part, giving {a, b, c} with
                                                // the empty part dropped; any other type treats a
                                                // non-empty answer as a single option id.
                                                if (input.type == QuestionType.MULTIPLE_CHOICE) {
                                                    Iterable parts = StringsKt.split(answer, new char[]{','}, false, 0);
                                                    ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                                                    for (String part : (Iterable<String>) parts) {
                                                        trimmed.add(StringsKt.trim((CharSequence) part).toString());
                                                    }
                                                    ArrayList nonEmpty = new ArrayList<>();
                                                    for (Object part : trimmed) {
                                                        if (((String) part).length() > 0) {
                                                            nonEmpty.add(part);
                                                        }
                                                    }
                                                    selected = CollectionsKt.toSet(nonEmpty);
                                                } else if (answer.length() > 0) {
                                                    selected = SetsKt.setOf(answer);
                                                }
                                            }
                                            // Without a selection there are no follow-ups, and the
                                            // question keeps its place in the order.
                                            if (!((Collection) selected).isEmpty()) {
                                                Iterable options = input.options;
                                                ArrayList chosenOptions = new ArrayList<>();
                                                // The chosen options keep the input's option order,
                                                // not the order in which they were selected.
                                                for (Object option : options) {
                                                    if (selected.contains(((QuestionOption) option).id)) {
                                                        chosenOptions.add(option);
                                                    }
                                                }
                                                ArrayList followUpIds = new ArrayList<>();
                                                for (QuestionOption option : (ArrayList<QuestionOption>) chosenOptions) {
                                                    List optionFollowUps = option.followUpIds;
                                                    // An option with no follow-up list adds nothing.
                                                    if (optionFollowUps == null) {
                                                        optionFollowUps = EmptyList.INSTANCE;
                                                    }
                                                    CollectionsKt.addAll(followUpIds, optionFollowUps);
                                                }
                                                if (!followUpIds.isEmpty()) {
                                                    // Follow-up questions go right after the current one
                                                    int insertAt = position + 1;
                                                    int inserted = 0;
                                                    for (String followUpId : (ArrayList<String>) followUpIds) {
                                                        SurveyQuestion followUp = (SurveyQuestion) questionsById.get(followUpId);
                                                        // Follow-ups with no question in the map, or with
                                                        // unmet dependencies, are not placed.
                                                        if (followUp != null && SurveyState.areDependenciesMet(followUp, choiceIds)) {
                                                            int indexOf = order.indexOf(followUpId);
                                                            if (indexOf == -1) {
                                                                order.add(insertAt + inserted, followUpId);
                                                            } else {
                                                                // An id already at or before insertAt is left where
                                                                // it is; it counts as placed only when it sits
                                                                // exactly at the next insert slot, which can happen
                                                                // only before any insert.
                                                                if (indexOf <= insertAt) {
                                                                    if (indexOf == insertAt + inserted) {
                                                                        inserted++;
                                                                    }
                                                                    continue;
                                                                }
                                                                order.remove(indexOf);
                                                                order.add(insertAt + inserted, followUpId);
                                                            }
                                                            inserted++;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Any inserted follow-ups sit after this position, so the
                                        // loop visits them next and their own follow-ups can chain
                                        // in the same way.
                                        position++;
                                    }
                                    // Ids whose responses remain valid for the new order
                                    LinkedHashSet visibleIds = new LinkedHashSet<>();
                                    for (String questionId : (ArrayList<String>) order) {
                                        SurveyQuestion surveyQuestion = (SurveyQuestion) questionsById.get(questionId);
                                        if (surveyQuestion == null) {
                                            continue;
                                        }
                                        FieldGroup fieldGroup = surveyQuestion.fieldGroup;
                                        if (fieldGroup != null) {
                                            Iterable fields = fieldGroup.fields;
                                            ArrayList fieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
                                            for (GroupField field : (Iterable<GroupField>) fields) {
                                                fieldIds.add(field.id);
                                            }
                                            CollectionsKt.addAll(visibleIds, fieldIds);
                                            continue;
                                        }
                                        QuestionSection section = surveyQuestion.section;
                                        if (section != null) {
                                            Iterable sectionQuestions = section.questions;
                                            ArrayList sectionIds = new ArrayList<>();
                                            for (SurveyQuestion child : (Iterable<SurveyQuestion>) sectionQuestions) {
                                                FieldGroup childGroup = child.fieldGroup;
                                                Collection childIds;
                                                if (childGroup != null) {
                                                    Iterable childFields = childGroup.fields;
                                                    ArrayList childFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childFields, 10));
                                                    childIds = childFieldIds;
                                                    for (GroupField field : (Iterable<GroupField>) childFields) {
                                                        childFieldIds.add(field.id);
                                                    }
                                                } else {
                                                    childIds = (Collection) SetsKt.setOf(child.id);
                                                }
                                                CollectionsKt.addAll(sectionIds, (Iterable) childIds);
                                            }
                                            CollectionsKt.addAll(visibleIds, sectionIds);
                                            continue;
                                        }
                                        visibleIds.add(surveyQuestion.id);
                                    }
                                    // Responses whose ids are no longer visible are dropped as
                                    // well, on top of the dependency filter above.
                                    ArrayList visibleResponses = new ArrayList<>();
                                    for (Object response : keptResponses) {
                                        if (visibleIds.contains(((SurveyResponseEntry) response).questionId)) {
                                            visibleResponses.add(response);
                                        }
                                    }
                                    // The engine's lists are refilled in place rather than
                                    // replaced, so every holder of these list objects sees the new
                                    // contents.
                                    activeQuestionIds.clear();
                                    activeQuestionIds.addAll(order);
                                    responses.clear();
                                    responses.addAll(visibleResponses);
                                    // The id at the target position is looked up again with
                                    // indexOf, which finds its first occurrence. If the target is
                                    // past the end of the new list, the last index is used.
                                    String currentId = (String) CollectionsKt.getOrNull(activeQuestionIds, currentIndex);
                                    int newIndex;
                                    if (currentId != null) {
                                        int indexOf = activeQuestionIds.indexOf(currentId);
                                        Integer found = indexOf;
                                        if (indexOf < 0) {
                                            found = null;
                                        }
                                        if (found != null) {
                                            newIndex = found;
                                        } else {
                                            newIndex = activeQuestionIds.size() - 1;
                                        }
                                    } else {
                                        newIndex = activeQuestionIds.size() - 1;
                                    }
                                    // An empty order would give -1, which is raised to 0 here.
                                    engine.currentIndex = newIndex < 0 ? 0 : newIndex;
                                    if (engine.isCurrentIndexValid()) {
                                        LinkedHashSet currentChoiceIds = SurveyState.extractChoiceIds(responses);
                                        Object candidate = questionsById.get(activeQuestionIds.get(engine.currentIndex));
                                        // getClass throws NullPointerException when the active id
                                        // has no question in the map.
                                        candidate.getClass();
                                        // Step back until a question whose dependencies are met
                                        l6: {
                                            // When the current question's dependencies are unmet,
                                            // the index steps back one at a time until a
                                            // question's dependencies are met. If the index runs
                                            // below 0 or stops being valid, no question is chosen
                                            // and the state becomes Start.
                                            if (!SurveyState.areDependenciesMet((SurveyQuestion) candidate, currentChoiceIds)) {
                                                do {
                                                    if (!engine.isCurrentIndexValid()) {
                                                        break l6;
                                                    }
                                                    Object previous = questionsById.get(activeQuestionIds.get(engine.currentIndex));
                                                    previous.getClass();
                                                    if (SurveyState.areDependenciesMet((SurveyQuestion) previous, currentChoiceIds)) {
                                                        break l6;
                                                    }
                                                } while (--engine.currentIndex >= 0);
                                                question = null;
                                                break l1;
                                            }
                                        }
                                        question = engine.getQuestionAt(engine.currentIndex);
                                    } else {
                                        question = null;
                                    }
                                }
                            }
                            // Both resulting states carry the same engine and request; only the
                            // presence of a question decides between them.
                            if (question != null) {
                                quizState = new QuizState.Question(question, quizState.getEngine(), quizState.getRequest());
                            } else {
                                quizState = new QuizState.Start(quizState.getEngine(), quizState.getRequest());
                            }
                        }
                    } while (!stateCell.compareAndSet(expected, quizState));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // A null callback makes this kind do nothing.
                    Function0<Unit> callback = ((CallbackHolder) target).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
