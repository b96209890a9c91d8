/*
 * Shared empty pair, a lazily wrapped converter and a null guard that reports a missing input
 * field.
 */
package unnamed;

public final class Defaults {
    public final static OptionalPair EMPTY = new OptionalPair(null, null);
    public final static LazyValue2 converter;

    public final static void requireField(Object obj, String str) {
        if (obj == null) {
            // The field name str appears twice in the message, once as the thing being created and
            // once as the missing field.
            throw new InvalidInputException(Concat.of("Can not create a ", str, " from the given input: the field ", str, " is missing"));
        }
    }

    static {
        // converter is built once during class initialization, wrapping a ConverterSource in a
        // LazyValue2.
        ConverterSource source = new ConverterSource();
        converter = new LazyValue2<>(source);
    }
}
