/*
 * Models the answer given to one survey question as a family of immutable value types. The
 * variants are a Likert value, sub-answers keyed per question, one picked option with optional
 * free text, several picked options with free text per key, Likert values per statement, or plain
 * text. Each variant compares, hashes and prints only its own fields, so two answers built from
 * equal parts are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class SurveyAnswer {
  /**
   * Holds a single Likert value; equals compares it with Intrinsics.areEqual.
   */
  public static final class LikertAnswer extends SurveyAnswer {

    public final AnswerValue value;

    public LikertAnswer(AnswerValue value) {
      this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof LikertAnswer)) {
        return false;
      }

      final var like = (LikertAnswer) other;

      if (!Intrinsics.areEqual(value, like.value)) {
        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      return value.hashCode();
    }

    @Override
    public final String toString() {
      // The printed labels drop the Answer suffix, so this variant prints as Likert(value=...),
      // and the other variants follow the same pattern.
      return "Likert(value=" + value + ")";
    }
  }

  /**
   * Holds answers to grouped sub-questions keyed by string. Because the values are themselves
   * SurveyAnswer objects, equality and hashing recurse into each nested answer's own equals and
   * hashCode.
   */
  public static final class MultiQuestionAnswer extends SurveyAnswer {

    public final Map<String, SurveyAnswer> values;

    public MultiQuestionAnswer(Map<String, ? extends SurveyAnswer> values) {
      // The unchecked cast only widens the wildcard type and does not copy the map. The caller's
      // map is stored as given, so later changes to it alter this answer's equality and hash.
      this.values = (Map<String, SurveyAnswer>) values;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof MultiQuestionAnswer)) {
        return false;
      }

      final var multi = (MultiQuestionAnswer) other;

      if (!Intrinsics.areEqual(values, multi.values)) {
        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      return values.hashCode();
    }

    @Override
    public final String toString() {
      return "MultiQuestion(values=" + values + ")";
    }
  }

  /**
   * Holds one chosen option plus free text; additionalString may be null.
   */
  public static final class PickedOptionAnswer extends SurveyAnswer {

    public final SurveyOption option;
    public final String additionalString;

    public PickedOptionAnswer(SurveyOption option, String str) {
      this.option = option;
      this.additionalString = str;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof PickedOptionAnswer)) {
        return false;
      }

      final var picked = (PickedOptionAnswer) other;

      if (!Intrinsics.areEqual(option, picked.option)) {
        return false;
      }

      if (!Intrinsics.areEqual(additionalString, picked.additionalString)) {
        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      // Uses a 31-based combination in field order, where a null additionalString adds 0. For
      // example, an option hash of 2 with null text gives 62.
      final var hash = option.hashCode() * 31;
      final var str = additionalString;
      return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
      return "PickedOption(option=" + option + ", additionalString=" + additionalString + ")";
    }
  }

  /**
   * Holds several chosen options, with free text keyed by string. Equality requires the same
   * options in the same list order and an equal map.
   */
  public static final class PickedOptionsAnswer extends SurveyAnswer {

    public final ArrayList options;
    public final Map<String, String> additionalStrings;

    public PickedOptionsAnswer(ArrayList options, Map map) {
      this.options = options;
      this.additionalStrings = map;
    }

    @Override
    public final boolean equals(Object other) {
      if (this != other) {
        if (other instanceof PickedOptionsAnswer) {
          PickedOptionsAnswer answer = (PickedOptionsAnswer) other;
          if (Intrinsics.areEqual(this.options, answer.options)) {
            if (Intrinsics.areEqual(this.additionalStrings, answer.additionalStrings)) {
              return true;
            }
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Uses the same scheme as PickedOptionAnswer: the options hash times 31, plus the map hash.
      return this.additionalStrings.hashCode() + (this.options.hashCode() * 31);
    }

    @Override
    public final String toString() {
      return "PickedOptions(options=" + this.options + ", additionalStrings=" + this.additionalStrings + ')';
    }
  }

  /**
   * Holds Likert values per rendered statement, keyed by the statement object. Lookups therefore
   * rely on SurveyRenderableStatement's equals and hashCode.
   */
  public static final class StatementsAnswer extends SurveyAnswer {

    public final Map<SurveyRenderableStatement, AnswerValue> values;

    public StatementsAnswer(Map<SurveyRenderableStatement, ? extends AnswerValue> values) {
      this.values = (Map<SurveyRenderableStatement, AnswerValue>) values;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof StatementsAnswer)) {
        return false;
      }

      final var stat = (StatementsAnswer) other;

      if (!Intrinsics.areEqual(values, stat.values)) {
        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      return values.hashCode();
    }

    @Override
    public final String toString() {
      return "Statements(values=" + values + ")";
    }
  }

  /**
   * Holds a plain free-text answer.
   */
  public static final class TextAnswer extends SurveyAnswer {

    public final String value;

    public TextAnswer(String value) {
      this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof TextAnswer)) {
        return false;
      }

      final var text = (TextAnswer) other;

      if (!Intrinsics.areEqual(value, text.value)) {
        return false;
      }

      return true;
    }

    @Override
    public final int hashCode() {
      return value.hashCode();
    }

    @Override
    public final String toString() {
      return "Text(value=" + value + ")";
    }
  }
}
