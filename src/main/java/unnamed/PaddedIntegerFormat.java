/*
 * Describes a padded integer field for both output and parsing, over one integer property of
 * Target. getLoader builds a formatter that pads to at least minDigits and, when maxDigits is set,
 * wraps it in a limit on digit count. getDecoder builds the matching parse structure, and
 * getTranscoder exposes the property itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public abstract class PaddedIntegerFormat<Target> implements TargetFactory<Target> {
    public final Integer maxDigits;
    public final Integer minDigits;
    public final AnimationTarget<Target, Integer> property;

    public PaddedIntegerFormat(AnimationTarget property, Integer minDigits, Integer maxDigits) {
        this.property = property;
        this.minDigits = minDigits;
        this.maxDigits = maxDigits;
        // minDigits must be non-null and at least 0; a negative value reaches ErrorMessages.raise
        // with the parts of the message, while maxDigits may be null.
        if (minDigits.intValue() < 0) {
            ErrorMessages.raise(minDigits, ") is negative", "The minimum number of digits (");
            throw null;
        }
    }

    @Override
    public final ValueFormatter<Target> getLoader() {
        // The formatter reads the value through a reference to the accessor's getterNotNull, so
        // formatting goes through that getter rather than the property directly.
        MinDigitsFormatter formatter = new MinDigitsFormatter<>(new NotNullGetter(1, this.property.getConverter(), FieldAccessor.class, "getterNotNull", "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;", 0), this.minDigits);
        Integer num = this.maxDigits;
        // With maxDigits null, the plain minimum-digit formatter is returned without a limit.
        if (num != null) {
            return new MaxDigitsFormatter<>(formatter, num);
        }
        return formatter;
    }

    @Override
    public final ParseStructure<Target> getDecoder() {
        ParseStructure[] structures = new ParseStructure[1];
        AnimationTarget<Target, Integer> target = this.property;
        FieldAccessor<Target, Integer> accessor = target.getConverter();
        String name = target.getName();
        Integer minDigits = this.minDigits;
        Integer maxDigits = this.maxDigits;
        // Two padded-unsigned structures share the accessor, name and digit bounds, and differ in
        // their second argument (null or 4) and final flag (true or false).
        structures[0] = IntParsers.paddedUnsigned(minDigits, null, maxDigits, accessor, name, true);
        ArrayList list = ListBuilders.arrayListOf(structures);
        list.add(IntParsers.paddedUnsigned(minDigits, 4, maxDigits, accessor, name, false));
        // The third structure matches a literal "+" and then a number span whose one consumer is
        // an IntegerField built with 5 and the same accessor.
        LiteralParseOperation plusSign = new LiteralParseOperation<>("+");
        List consumers = ListBuilders.singletonList(new IntegerField<>(5, null, accessor, name, false));
        List operations = ListBuilders.listOf(new ParseOperation[]{plusSign, new NumberSpanOperation<>(consumers)});
        EmptyList empty = EmptyList.INSTANCE;
        list.add(new ParseStructure(operations, empty));
        // The root structure has no operations of its own and carries the three structures built
        // above as its list.
        return new ParseStructure<>(empty, list);
    }

    @Override
    public final AnimationTarget<Target, Integer> getTranscoder() {
        return this.property;
    }
}
