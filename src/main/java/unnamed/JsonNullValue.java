/*
 * Represents JSON null as one shared JsonPrimitive whose content is the text null, and hands out
 * JsonNullValueSerializer as its serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

@SerializableWith(with = JsonNullValueSerializer.class)
public final class JsonNullValue extends JsonPrimitive {
    public static final JsonNullValue INSTANCE = new JsonNullValue();
    public static final String CONTENT;

    static {
        CONTENT = "null";
    }

    @Override
    public final String getContent() {
        return CONTENT;
    }

    public final KSerializer<JsonNullValue> serializer() {
        return JsonNullValueSerializer.INSTANCE;
    }
}
