/*
 * Reads through its delegate unchanged, but when writing it may switch to an adapter for the
 * value's runtime class. For a non-null value whose declared type is Object, a type variable or a
 * class, it asks the context for an adapter of obj.getClass(). The runtime adapter is used unless
 * it is reflective while the declared delegate is not.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final FloatHolder context;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public RuntimeTypeAdapter(FloatHolder floatHolder, TypeAdapter<T> delegate, Type type) {
        this.context = floatHolder;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public final T read(JsonReader in) {
        return this.delegate.read(in);
    }

    @Override
    public final void write(JsonWriter2 out, T obj) throws IOException {
        Type type = this.type;
        Type runtimeType;
        if (obj != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
            runtimeType = obj.getClass();
        } else {
            runtimeType = type;
        }
        TypeAdapter typeAdapter = this.delegate;
        // When the runtime class is the declared class itself, such as a String declared as
        // String, no lookup happens and the delegate writes the value.
        if (runtimeType != type) {
            TypeToken typeToken = new TypeToken<>(runtimeType);
            TypeAdapter runtimeAdapter = this.context.getAdapter(typeToken);
            // keep the declared adapter unless the runtime one is more specific than reflection
            if (!(runtimeAdapter instanceof ReflectiveAdapterFactory.Adapter) || (typeAdapter instanceof ReflectiveAdapterFactory.Adapter)) {
                typeAdapter = runtimeAdapter;
            }
        }
        typeAdapter.write(out, obj);
    }
}
