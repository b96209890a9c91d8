/*
 * Type adapter factory that serves one fixed adapter for a class and for every type assignable to
 * it.
 */
package unnamed;

public final class HierarchyTypeAdapterFactory implements TypeAdapterFactory {
    public final Class HierarchyTypeAdapterFactory;
    public final TypeAdapter hierarchyType;

    public HierarchyTypeAdapterFactory(Class cls, TypeAdapter typeAdapter) {
        this.HierarchyTypeAdapterFactory = cls;
        this.hierarchyType = typeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(FloatHolder gson, TypeToken<T> typeToken) {
        // isAssignableFrom widens the match to subtypes. With Number as the class, a token for
        // Integer gets the adapter, while a token for String gets null.
        boolean assignableFrom = this.HierarchyTypeAdapterFactory.isAssignableFrom(typeToken.rawType);
        TypeAdapter typeAdapter = this.hierarchyType;
        if (assignableFrom) {
            return typeAdapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.HierarchyTypeAdapterFactory.getName() + ",adapter=" + this.hierarchyType + "]";
    }
}
