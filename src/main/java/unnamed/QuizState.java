/*
 * Steps through a survey using three states, Start, Question and Result. Each holds a SurveyState
 * engine and a StartSurvey request, and advance produces the next state from the current one.
 * advance reads and moves the engine's currentIndex along its visibleIds, skipping questions whose
 * dependencies are not met by the choice ids already answered. Because currentIndex lives in the
 * shared engine, each call changes what the next call sees, so states built from one engine are
 * not independent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuizState {

  public static final int STABILITY;
  public final SurveyState engine;
  public final StartSurvey request;

  static {
    STABILITY = 8;
  }

  public QuizState(SurveyState engine, StartSurvey request) {
    this.engine = engine;
    this.request = request;
  }

  public SurveyState getEngine() {
    return engine;
  }

  public StartSurvey getRequest() {
    return request;
  }

  /**
   * Only Question overrides this; Start and Result always report not finished.
   */
  public boolean isFinished() {
    return false;
  }

  /**
   * Repeats engine and request in its own fields. The getters read these, and they hold the same
   * values passed to the base constructor.
   */
  public static final class Start extends QuizState {
    public final SurveyState engine;
    public final StartSurvey request;

    public Start(SurveyState engine, StartSurvey request) {
      super(engine, request);
      this.engine = engine;
      this.request = request;
    }

    @Override
    public final SurveyState getEngine() {
      return engine;
    }

    @Override
    public final StartSurvey getRequest() {
      return request;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Start)) {
        return false;
      }
      Start other = (Start) o;
      if (!Intrinsics.areEqual(engine, other.engine)) {
        return false;
      }
      if (!Intrinsics.areEqual(request, other.request)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // hashCode is called directly on engine and request, so both must be non-null here, while
      // equals tolerates nulls.
      int result = engine.hashCode() * 31;
      return request.hashCode() + result;
    }

    @Override
    public final String toString() {
      return "Start(engine=" + engine + ", request=" + request + ")";
    }
  }

  public static final class Question extends QuizState {
    public final unnamed.Question question;
    public final SurveyState engine;
    public final StartSurvey request;
    public final boolean complete;

    public Question(unnamed.Question question, SurveyState engine, StartSurvey request) {
      super(engine, request);
      this.question = question;
      this.engine = engine;
      this.request = request;
      // complete is fixed at construction from question.isLast() and is later returned by
      // isFinished.
      this.complete = question.isLast();
    }

    @Override
    public final SurveyState getEngine() {
      return engine;
    }

    @Override
    public final StartSurvey getRequest() {
      return request;
    }

    @Override
    public final boolean isFinished() {
      return complete;
    }

    @Override
    public final boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Question) {
          Question other = (Question) o;
          if (question.equals(other.question) && Intrinsics.areEqual(engine, other.engine)
              && Intrinsics.areEqual(request, other.request)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      int result = question.hashCode() * 31;
      int result1 = (engine.hashCode() + result) * 31;
      return request.hashCode() + result1;
    }

    @Override
    public final String toString() {
      return "Question(question=" + question + ", engine=" + engine + ", request=" + request + ")";
    }
  }

  public static final class Result extends QuizState {
    public final List<SurveyResponseEntry> answers;
    public final boolean isAbove18;
    public final SurveyState engine;
    public final StartSurvey request;

    public Result(List<SurveyResponseEntry> answers, boolean isAbove18, SurveyState surveyState, StartSurvey surveyRequest) {
      super(surveyState, surveyRequest);
      this.answers = answers;
      this.isAbove18 = isAbove18;
      this.engine = surveyState;
      this.request = surveyRequest;
    }

    @Override
    public final SurveyState getEngine() {
      return engine;
    }

    @Override
    public final StartSurvey getRequest() {
      return request;
    }

    @Override
    public final boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Result) {
          Result other = (Result) o;
          if (answers.equals(other.answers) && isAbove18 == other.isAbove18
              && Intrinsics.areEqual(engine, other.engine) && Intrinsics.areEqual(request, other.request)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false before the 31-based chain
      // continues.
      int result = (answers.hashCode() * 31 + Boolean.hashCode(isAbove18)) * 31;
      int result1 = (engine.hashCode() + result) * 31;
      return request.hashCode() + result1;
    }

    @Override
    public final String toString() {
      return "Result(answers=" + answers + ", isAbove18=" + isAbove18 + ", engine=" + engine + ", request="
          + request + ")";
    }
  }

  // Moves on to the next applicable question; gives the result when none is left or over18 is false.
  public final QuizState advance(
      boolean over18) {
    // Fields are copied into locals, but currentIndex is read and written on the engine itself
    // throughout.
    SurveyState state = getEngine();
    ArrayList answers = state.answers;
    LinkedHashMap nodes = state.questionsById;
    ArrayList order = state.visibleIds;
    int position = state.currentIndex;
    unnamed.Question nextQuestion = null;
    // A negative index means no question has been shown yet, so the scan starts at the first
    // visible id. With no visible ids, nothing is found and a Result follows.
    if (position < 0) {
      if (!order.isEmpty()) {
        state.currentIndex = 0;
        // Chosen ids are gathered once, before the scan, and every candidate's dependencies are
        // checked against this set.
        LinkedHashSet answered = SurveyState.extractChoiceIds(answers);
        while (state.isCurrentIndexValid()) {
          SurveyQuestion node = (SurveyQuestion) nodes.get(order.get(state.currentIndex));
          // An id with no node in questionsById ends the scan with no question, which leads to a
          // Result.
          if (node == null) {
            break;
          }
          boolean applicable = SurveyState.areDependenciesMet(node, answered);
          int current = state.currentIndex;
          if (applicable) {
            nextQuestion = state.getQuestionAt(current);
            break;
          }
          // Skipped questions still advance the engine's index, so after the scan it points at the
          // returned question or past the last id.
          current++;
          state.currentIndex = current;
        }
      }
    } else if (state.isCurrentIndexValid()) {
      SurveyQuestion node = (SurveyQuestion) nodes.get(order.get(state.currentIndex));
      // The last question keeps position unchanged and leaves nextQuestion null, which gives a
      // Result.
      if (node == null || !node.isLastQuestion) {
        // Example: visibleIds a, b, c, with currentIndex 0, b's dependencies unmet and c's met.
        // The index goes to 1, b is skipped, the index goes to 2, and a Question for c is
        // returned. If c were also unmet, the index would reach 3, the loop would end and a Result
        // would follow.
        state.currentIndex++;
        LinkedHashSet answered = SurveyState.extractChoiceIds(answers);
        while (state.isCurrentIndexValid()) {
          SurveyQuestion nextNode = (SurveyQuestion) nodes.get(order.get(state.currentIndex));
          if (nextNode == null) {
            break;
          }
          boolean applicable = SurveyState.areDependenciesMet(nextNode, answered);
          int current = state.currentIndex;
          if (applicable) {
            nextQuestion = state.getQuestionAt(current);
            break;
          }
          current++;
          state.currentIndex = current;
        }
      }
    }
    // When over18 is false, a Result is returned even if a question was found, and the index has
    // already moved.
    if (nextQuestion != null && over18) {
      return new Question(nextQuestion, getEngine(), getRequest());
    }
    // toList hands Result a separate list, so later changes to the engine's answers do not alter
    // it.
    return new Result(
        CollectionsKt.toList(getEngine().answers), over18, getEngine(), getRequest());
  }
}
