/*
 * JSON adapter for float values. It reads JSON null as null and any other value as a narrowed
 * double. On write, it checks each non-null number through FloatHolder.validate against owner
 * before writing it.
 */
package unnamed;

import java.io.IOException;

public final class FloatTypeAdapter extends TypeAdapter {
    public final FloatHolder owner;

    public FloatTypeAdapter(FloatHolder holder) {
        super();
        owner = holder;
    }

    public Object read(JsonReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves past it.
            reader.nextNull();
            return null;
        } else {
            // The double is narrowed to float, so digits beyond float precision are lost.
            return (float) reader.nextDouble();
        }
    }

    public void write(JsonWriter2 writer, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            writer.nullValue();
        } else {
            float f = (float) number.floatValue();
            FloatHolder.validate(owner, f);
            // The original Number is written, not the float passed to validate.
            writer.value(number);
        }
    }
}
