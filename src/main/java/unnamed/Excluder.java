/*
 * Adapter factory that excludes non-enum anonymous and local classes, plus any class for which a
 * strategy reports ready, separately per direction. create returns null when a type is excluded in
 * neither direction; otherwise its adapter writes null or skips the value for an excluded
 * direction and defers the other direction to a lazily fetched delegate.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Excluder implements AdapterFactory, Cloneable {
    public static final Excluder DEFAULT = new Excluder();

    @Override
    public final <T> TypeAdapter<T> create(final FloatHolder holder, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.rawType;
        // Exclusion is decided once per type token, so both flags stay fixed for the lifetime of
        // the returned adapter.
        final boolean skipSerialize = this.excludeClass(rawType, true);
        final boolean skipDeserialize = this.excludeClass(rawType, false);
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new TypeAdapter<T>() {
            // Fetched on first non-excluded use and then reused; read and write share this one
            // cached delegate.
            public TypeAdapter<T> delegate;

            @Override
            public final void write(final JsonWriter2 jsonWriter, final T t) throws IOException {
                // class excluded, introspection skipped
                if (skipSerialize) {
                    jsonWriter.nullValue();
                    return;
                }
                TypeAdapter<T> adapter = this.delegate;
                if (adapter == null) {
                    adapter = holder.getDelegateAdapter(Excluder.this, typeToken);
                    this.delegate = adapter;
                }
                adapter.write(jsonWriter, t);
            }

            @Override
            public final T read(final JsonReader jsonReader) {
                // class excluded, introspection skipped
                if (skipDeserialize) {
                    jsonReader.skipValue();
                    return null;
                }
                TypeAdapter<T> adapter;
                if ((adapter = this.delegate) == null) {
                    adapter = holder.getDelegateAdapter(Excluder.this, typeToken);
                    this.delegate = adapter;
                }
                return adapter.read(jsonReader);
            }
        };
    }

    public final List<Availability> serializationStrategies;
    public final List<Availability> deserializationStrategies;

    public Excluder() {
        this.serializationStrategies = Collections.<Availability>emptyList();
        // Both directions share one empty list, so DEFAULT excludes only non-enum anonymous and
        // local classes.
        this.deserializationStrategies = this.serializationStrategies;
    }

    public final boolean excludeClass(final Class<?> clazz, final boolean b) {
        // Enums are tested first because enum constants with bodies are anonymous classes, which
        // would otherwise be excluded.
        if (!Enum.class.isAssignableFrom(clazz)) {
            if (clazz.isAnonymousClass() || clazz.isLocalClass()) {
                return true;
            }
        }
        List<Availability> list;
        if (b) {
            list = this.serializationStrategies;
        } else {
            list = this.deserializationStrategies;
        }
        for (final Availability availability : list) {
            if (availability.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Unreachable because the class implements Cloneable; the copy is shallow and shares
            // the strategy lists.
            throw new AssertionError();
        }
    }
}
