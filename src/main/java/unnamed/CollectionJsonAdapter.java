/*
 * Base for codecs that map JSON arrays to Java collections, holding the element codec that
 * subclasses use. FACTORY accepts only unannotated requests whose raw type is exactly List,
 * Collection or Set. It resolves the element type's codec from the registry and returns a
 * null-safe ListJsonAdapter or SetJsonAdapter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public abstract class CollectionJsonAdapter<C extends Collection<T>, T> extends JsonCodec<C> {
    public final JsonCodec<T> elementAdapter;

    public CollectionJsonAdapter(JsonCodec<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    public static final JsonCodec.Factory FACTORY = new JsonCodec.Factory() {
        @Override
        @Nullable
        public final JsonCodec<?> create(Type type, Set<? extends Annotation> annotations, CodecRegistry moshi) {
            Class < ? > rawType = TypeUtils.getRawType(type);
            if (!annotations.isEmpty()) return null;
            // The raw type is compared by identity, so implementation types such as ArrayList or
            // HashSet fall through to the null return.
            if (rawType == List.class || rawType == Collection.class) {
                JsonCodec <Object> elementAdapter = moshi.adapter(TypeUtils.getCollectionElementType(type), JsonUtils.NO_ANNOTATIONS, null);
                return new ListJsonAdapter(elementAdapter).nullSafe();
            } else if (rawType == Set.class) {
                JsonCodec <Object> elementAdapter = moshi.adapter(TypeUtils.getCollectionElementType(type), JsonUtils.NO_ANNOTATIONS, null);
                return new SetJsonAdapter(elementAdapter).nullSafe();
            }
            return null;
        }
    };

    @Override
    public final String toString() {
        return elementAdapter + ".collection()";
    }
}
