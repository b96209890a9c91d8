/*
 * Converts Java arrays, including generic array types, to and from JSON arrays. The factory
 * recognises an array type, asks the same Gson instance for an adapter for its component type and
 * wraps that adapter in a new ArrayTypeAdapter. read collects the elements into a list and then
 * copies them into a fresh array of the raw component class. write walks the array reflectively
 * and hands each element to the element adapter. A JSON null maps to a null array in both
 * directions.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    /**
     * Handles only array types: a GenericArrayType such as List<String>[] or a Class whose isArray
     * is true, such as int[]. Any other type returns null, so Gson tries another factory.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Type type = typeToken.type;
            boolean isArray = type instanceof GenericArrayType;
            if (isArray || (type instanceof Class && ((Class<?>) type).isArray())) {
                // The component of List<String>[] is List<String>, and the component of int[] is
                // int.class; the component adapter is looked up for exactly that type.
                Type classType = isArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class<?>) type).getComponentType();
                TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<>(classType));
                // The raw class is passed separately because Array.newInstance needs a Class. For
                // List<String>, reading therefore builds a List[].
                return new ArrayTypeAdapter(gson, adapter, $Gson$Types.getRawType(classType));
            }
            return null;
        }
    };

    /**
     * Wraps the component adapter together with the declared component class. write goes through
     * this wrapper, while read calls its delegate directly.
     */
    public final TypeAdapterRuntimeTypeWrapper elementAdapter;
    public final Class<E> componentType;

    public ArrayTypeAdapter(Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
        this.elementAdapter = new TypeAdapterRuntimeTypeWrapper<>(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public Object read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            // Elements are buffered in a list because the length of the JSON array is known only
            // once endArray is reached.
            ArrayList list = new ArrayList();
            in.beginArray();
            while (in.hasNext()) {
                Object instance = this.elementAdapter.delegate.read(in);
                list.add(instance);
            }
            in.endArray();
            // Array.newInstance accepts primitive component classes, so int yields an int[] and
            // Array.set unboxes each Integer. A null element stored into a primitive array makes
            // Array.set throw.
            Object array = Array.newInstance(this.componentType, list.size());
            for (int i = 0; i < list.size(); ++i) {
                Array.set(array, i, list.get(i));
            }
            return array;
        }
    }

    @Override
    public void write(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
        } else {
            out.beginArray();
            // Array.getLength and Array.get also work on primitive arrays, boxing each element
            // before it reaches the element adapter.
            int length = Array.getLength(array);
            for (int i = 0; i < length; ++i) {
                Object element = Array.get(array, i);
                this.elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
