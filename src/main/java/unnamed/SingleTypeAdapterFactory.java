/*
 * A type adapter factory with a single adapter: create returns it only for a type token equal to
 * the stored one, and null for every other type.
 */
package unnamed;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final TypeToken typeToken;

    public SingleTypeAdapterFactory(TypeToken typeToken2, TypeAdapter typeAdapter) {
        this.typeToken = typeToken2;
        this.adapter = typeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(FloatHolder floatHolder, TypeToken<T> typeToken2) {
        // The FloatHolder argument is ignored, and matching relies on TypeToken.equals alone.
        if (typeToken2.equals(this.typeToken)) {
            return this.adapter;
        }
        return null;
    }
}
