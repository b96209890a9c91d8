package unnamed;

public final class ServiceLookup {

    public static Object resolve(TypeKeyFactory keyFactory, Class type, Resolver resolver, ResolveScope scope, ResolveParams params) {
        TypeKey key = keyFactory.keyOf(type);
        // Fails with NullPointerException on a null resolver before anything is resolved.
        resolver.getClass();
        return resolver.resolve(key, params, scope);
    }
}
