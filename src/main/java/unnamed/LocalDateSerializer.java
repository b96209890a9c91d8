/*
 * Converts date values to and from one string. serialize writes the value's toString. deserialize
 * reads a string, runs it through HeapUtils.normalizeDecimal and the java.time ISO LocalDate
 * parser, and wraps the result in SerializableLocalDate. A java.time parse failure comes out as
 * InvalidDateException.
 */
package unnamed;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public final class LocalDateSerializer implements ValueSerializer {
    public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
    /**
     * Marks this as a text primitive named after the kotlinx-datetime LocalDate type, so formats
     * encode it as a plain string.
     */
    public static final PrimitiveDescriptor descriptor = Descriptors.primitive("kotlinx.datetime.LocalDate", PrimitiveKinds.Text.INSTANCE);

    @Override // unnamed.ValueSerializer
    public final Object deserialize(ValueDecoder decoder) {
        SerializableLocalDate.Companion companion = SerializableLocalDate.Companion;
        String dateString = decoder.readString();
        ValueFormat<SerializableLocalDate> holderFormat = SerializableLocalDate.SerializerHolder.SERIALIZER;
        LazyValue lazyFormat = LocalDateFormats.defaultFormat;
        ValueFormat parser = (ValueFormat) lazyFormat.getValue();
        companion.getClass();
        dateString.getClass();
        parser.getClass();
        // If the parser differs from the lazily loaded default format, that parser handles the
        // text itself; otherwise the java.time path below is used.
        if (parser != (ValueFormat) lazyFormat.getValue()) {
            return (SerializableLocalDate) parser.parse(dateString);
        }
        try {
            String text = dateString.toString();
            text.getClass();
            String normalizeDecimal = HeapUtils.normalizeDecimal(6, text.toString());
            LocalDate parse = LocalDate.parse(normalizeDecimal);
            return new SerializableLocalDate(parse);
        } catch (DateTimeParseException e) {
            // The java.time exception becomes the cause of the wrapper.
            throw new InvalidDateException(e);
        }
    }

    @Override // unnamed.ValueSerializer
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.ValueSerializer
    public final void serialize(ValueEncoder encoder, Object obj) {
        SerializableLocalDate value = (SerializableLocalDate) obj;
        value.getClass();
        encoder.writeString(value.toString());
    }
}
