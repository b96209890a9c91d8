/*
 * Models survey questions as a fixed family of immutable variants that all carry a key, display
 * text and a flag marking the last question. Each variant acts as a value class: equals compares
 * every field, hashCode folds the same fields with the multiplier 31, and toString lists them. Two
 * questions built from equal data are therefore interchangeable in sets and maps. MultiQuestion
 * nests further questions in a list, so its equality and hash reach into each nested question's
 * own equals and hashCode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class Question {
    /**
     * Every variant stores its own key and returns it here. Callers can read key, text and isLast
     * from any question without knowing which variant it is.
     */
    public abstract String getKey();
    public abstract String getText();
    public abstract boolean isLast();

    /**
     * A free-text question. allowedCharacters may be null, and isRequired and isLast are plain
     * flags that take part in equality.
     */
    public static final class TextInput extends Question {
        public final String key;
        public final String text;
        /**
         * The only nullable field that hashCode guards in this variant; a null value hashes as 0.
         */
        public final Integer allowedCharacters;
        public final boolean isRequired;
        public final boolean isLast;

        public TextInput(String key, String text, Integer allowedCharacters, boolean isRequired, boolean isLast) {
            this.key = key;
            this.text = text;
            this.allowedCharacters = allowedCharacters;
            this.isRequired = isRequired;
            this.isLast = isLast;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final boolean isLast() {
            return isLast;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof is false for null, so equals(null) returns false without reaching the
            // field checks.
            if (!(obj instanceof TextInput)) return false;

            TextInput that = (TextInput) obj;
            // Intrinsics.areEqual compares with null allowed on either side. Equality therefore
            // accepts null key or text, while hashCode needs both to be non-null.
            return Intrinsics.areEqual(key, that.key) &&
                   Intrinsics.areEqual(text, that.text) &&
                   Intrinsics.areEqual(allowedCharacters, that.allowedCharacters) &&
                   isRequired == that.isRequired &&
                   isLast == that.isLast;
        }

        @Override
        public final int hashCode() {
            // key and text are dereferenced, so a null in either throws NullPointerException here.
            int result = key.hashCode();
            result = 31 * result + text.hashCode();
            // A null allowedCharacters adds 0. Two inputs that differ only between null and a
            // limit whose hash is 0 then share a hash but are still unequal.
            result = 31 * result + (allowedCharacters == null ? 0 : allowedCharacters.hashCode());
            // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the
            // result.
            result = 31 * result + Boolean.hashCode(isRequired);
            return 31 * result + Boolean.hashCode(isLast);
        }

        @Override
        public final String toString() {
            // The printed label is "Text", not the class name.
            return "Text(key=" + key + ", text=" + text + ", allowedCharacters=" + allowedCharacters + ", " +
                    "isRequired=" + isRequired + ", " + "isLast=" + isLast + ")";
        }
    }

    /**
     * A question offering a list of SurveyOption values. multiple is a plain flag that takes part
     * in equality, hashing and printing.
     */
    public static final class Choice extends Question {
        public final String key;
        public final String text;
        public final boolean multiple;
        /**
         * Compared with List.equals, so order matters: the same options in a different order make
         * two questions unequal.
         */
        public final List<SurveyOption> options;
        public final boolean isLast;

        public Choice(String key, String text, boolean multiple, List<SurveyOption> options, boolean isLast) {
            this.key = key;
            this.text = text;
            this.multiple = multiple;
            this.options = options;
            this.isLast = isLast;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final boolean isLast() {
            return isLast;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Choice)) return false;

            Choice that = (Choice) obj;
            return Intrinsics.areEqual(key, that.key) &&
                   Intrinsics.areEqual(text, that.text) &&
                   multiple == that.multiple &&
                   Intrinsics.areEqual(options, that.options) &&
                   isLast == that.isLast;
        }

        @Override
        public final int hashCode() {
            int result = key.hashCode();
            result = 31 * result + text.hashCode();
            result = 31 * result + Boolean.hashCode(multiple);
            // options is dereferenced, so it must be non-null for hashing, even though equals
            // accepts null.
            result = 31 * result + options.hashCode();
            return 31 * result + Boolean.hashCode(isLast);
        }

        @Override
        public final String toString() {
            // The options list is printed through its own toString, which uses each SurveyOption's
            // toString.
            return "Choice(key=" + key + ", text=" + text + ", multiple=" + multiple + ", options=" + options + ", " +
                    "isLast=" + isLast + ")";
        }
    }

    /**
     * A scale question running from min to max, with labels for both ends and a list of additional
     * options. All fields are stored exactly as given.
     */
    public static final class Likert extends Question {
        public final String key;
        public final String text;
        public final int min;
        public final int max;
        public final String startLabel;
        public final String endLabel;
        /**
         * A raw ArrayList whose element type is not fixed by this class. Equality uses
         * ArrayList.equals, element by element in order.
         */
        public final ArrayList additionalOptions;
        public final boolean isLast;

        public Likert(String key, String text, int min, int max, String startLabel, String endLabel, ArrayList additionalOptions, boolean isLast) {
            this.key = key;
            this.text = text;
            this.min = min;
            this.max = max;
            this.startLabel = startLabel;
            this.endLabel = endLabel;
            this.additionalOptions = additionalOptions;
            this.isLast = isLast;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final boolean isLast() {
            return isLast;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Likert)) return false;

            Likert that = (Likert) obj;
            // All eight fields take part, so two scales that differ only in max, for example 1..5
            // and 1..7, are unequal.
            return Intrinsics.areEqual(key, that.key) &&
                   Intrinsics.areEqual(text, that.text) &&
                   min == that.min &&
                   max == that.max &&
                   Intrinsics.areEqual(startLabel, that.startLabel) &&
                   Intrinsics.areEqual(endLabel, that.endLabel) &&
                   Intrinsics.areEqual(additionalOptions, that.additionalOptions) &&
                   isLast == that.isLast;
        }

        @Override
        public final int hashCode() {
            // Every reference field here is dereferenced, including startLabel, endLabel and
            // additionalOptions, so all of them must be non-null to hash.
            int result = key.hashCode();
            result = 31 * result + text.hashCode();
            // Integer.hashCode returns the value itself, so min 1 and max 5 are added as 1 and 5
            // at their steps.
            result = 31 * result + Integer.hashCode(min);
            result = 31 * result + Integer.hashCode(max);
            result = 31 * result + startLabel.hashCode();
            result = 31 * result + endLabel.hashCode();
            result = 31 * result + additionalOptions.hashCode();
            return 31 * result + Boolean.hashCode(isLast);
        }

        @Override
        public final String toString() {
            return "Likert(key=" + key + ", " + "text=" + text + ", min=" + min + ", " +
                    "max=" + max + ", " + "startLabel=" + startLabel + ", endLabel=" + endLabel + ", " +
                    "additionalOptions=" + additionalOptions + ", isLast=" + isLast + ")";
        }
    }

    /**
     * Has the same fields as Likert plus a raw statements list. statements takes part in equals,
     * hashCode and toString right after endLabel.
     */
    public static final class MultiLikert extends Question {
        public final String key;
        public final String text;
        public final int min;
        public final int max;
        public final String startLabel;
        public final String endLabel;
        public final ArrayList statements;
        public final ArrayList additionalOptions;
        public final boolean isLast;

        public MultiLikert(String key, String text, int min, int max, String startLabel, String endLabel, ArrayList statements, ArrayList additionalOptions, boolean isLast) {
            this.key = key;
            this.text = text;
            this.min = min;
            this.max = max;
            this.startLabel = startLabel;
            this.endLabel = endLabel;
            this.statements = statements;
            this.additionalOptions = additionalOptions;
            this.isLast = isLast;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final boolean isLast() {
            return isLast;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MultiLikert)) return false;

            MultiLikert that = (MultiLikert) obj;
            // statements and additionalOptions are compared by ArrayList.equals, so the order of
            // statements matters.
            return Intrinsics.areEqual(key, that.key) &&
                   Intrinsics.areEqual(text, that.text) &&
                   min == that.min &&
                   max == that.max &&
                   Intrinsics.areEqual(startLabel, that.startLabel) &&
                   Intrinsics.areEqual(endLabel, that.endLabel) &&
                   Intrinsics.areEqual(statements, that.statements) &&
                   Intrinsics.areEqual(additionalOptions, that.additionalOptions) &&
                   isLast == that.isLast;
        }

        @Override
        public final int hashCode() {
            // As in Likert, every reference field including statements must be non-null for this
            // to complete.
            int result = key.hashCode();
            result = 31 * result + text.hashCode();
            result = 31 * result + Integer.hashCode(min);
            result = 31 * result + Integer.hashCode(max);
            result = 31 * result + startLabel.hashCode();
            result = 31 * result + endLabel.hashCode();
            result = 31 * result + statements.hashCode();
            result = 31 * result + additionalOptions.hashCode();
            return 31 * result + Boolean.hashCode(isLast);
        }

        @Override
        public final String toString() {
            // Both lists are printed through ArrayList.toString, which prints each element's
            // toString.
            return "MultiLikert(key=" + key + ", " + "text=" + text + ", min=" + min + ", max=" + max + ", " + "startLabel=" + startLabel + ", endLabel=" + endLabel + ", statements=" + statements + ", " + "additionalOptions=" + additionalOptions + ", isLast=" + isLast + ")";
        }
    }

    /**
     * Groups a raw list of nested questions under one key and text.
     */
    public static final class MultiQuestion extends Question {
        public final String key;
        public final String text;
        public final ArrayList questions;
        public final boolean isLast;

        public MultiQuestion(String key, String text, ArrayList questions, boolean isLast) {
            this.key = key;
            this.text = text;
            this.questions = questions;
            this.isLast = isLast;
        }

        @Override
        public final String getKey() {
            return key;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final boolean isLast() {
            return isLast;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MultiQuestion)) return false;

            MultiQuestion that = (MultiQuestion) obj;
            return Intrinsics.areEqual(key, that.key) &&
                   Intrinsics.areEqual(text, that.text) &&
                   Intrinsics.areEqual(questions, that.questions) &&
                   isLast == that.isLast;
        }

        @Override
        public final int hashCode() {
            int result = key.hashCode();
            result = 31 * result + text.hashCode();
            // The list hash folds each element's hashCode, so a nested question with a null key or
            // text fails here as well.
            result = 31 * result + questions.hashCode();
            return 31 * result + Boolean.hashCode(isLast);
        }

        @Override
        public final String toString() {
            // The nested questions are printed with their own toString.
            return "MultiQuestion(key=" + key + ", text=" + text + ", questions=" + questions + ", " + "isLast=" + isLast + ")";
        }
    }
}
