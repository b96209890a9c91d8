/*
 * Three factory methods that each take a text, a long value and a different continuation type, and
 * return an untyped result.
 */
package unnamed;

public interface StringLongConverter {
    Object createStringParam(String text, long value, PrimaryActionBlock continuation);

    Object createOtherParam(String text, long value, ContextMenuAreaContinuation continuation);

    Object createCharSequenceParam(CharSequence text, long value, SelectionSuggestionLoop continuation);
}
