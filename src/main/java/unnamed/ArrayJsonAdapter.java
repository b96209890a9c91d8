/*
 * Converts between JSON arrays and Java arrays of any component type, including primitive and
 * generic arrays. FACTORY accepts a requested array type, gets an element codec for its component
 * type from the registry, and wraps the new adapter with nullSafe. fromJson collects the elements
 * into a list first, because the length is only known once the JSON array ends, and then copies
 * them into an array created by reflection. toJson walks the array reflectively and hands each
 * element to the element codec.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * This supports all array types. It uses Array.newInstance() to create the output array.
 */
public final class ArrayJsonAdapter extends JsonCodec<Object> {
    public static final JsonCodec.Factory FACTORY = new JsonCodec.Factory() {
        @Override
        @Nullable
        public final JsonCodec<?> create(Type type, Set<? extends Annotation> annotations, CodecRegistry moshi) {
            Type elementType = null;
            if (type instanceof GenericArrayType)
                elementType = ((GenericArrayType) type).getGenericComponentType();
            else if (type instanceof Class && ((Class<?>) type).isArray())
                elementType = ((Class<?>) type).getComponentType();
            // Returning null declines the request, which covers non-array types and any request
            // that carries annotations.
            if (elementType == null || !annotations.isEmpty()) return null;
            // Array.newInstance needs a Class, so a parameterized component such as List<String>
            // in List<String>[] is reduced to its raw class List.
            Class < ? > elementClass = TypeUtils.getRawType(elementType);
            JsonCodec <Object> elementAdapter = moshi.adapter(elementType, JsonUtils.NO_ANNOTATIONS, null);
            return new ArrayJsonAdapter(elementAdapter, elementClass).nullSafe();
        }
    };
    public final Class<?> elementClass;
    public final JsonCodec <Object> elementAdapter;

    public ArrayJsonAdapter(JsonCodec<Object> elementAdapter, Class<?> elementClass) {
        this.elementClass = elementClass;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object fromJson(JsonInput reader) {
        ArrayList<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        // With a primitive component such as int this creates an int[], and Array.set unboxes each
        // decoded Integer into it; an empty JSON array gives a zero-length array.
        Object array = Array.newInstance(elementClass, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public final void toJson(JsonOutput writer, Object value) {
        writer.beginArray();
        for (int i = 0, size = Array.getLength(value); i < size; i++) {
            elementAdapter.toJson(writer, Array.get(value, i));
        }
        writer.endArray();
    }

    @Override
    public final String toString() {
        return elementAdapter + ".array()";
    }
}
