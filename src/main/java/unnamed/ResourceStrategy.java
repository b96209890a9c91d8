/*
 * Resolves a key to a type: it asks the delegate for the key's type, passes that through the
 * mapper's filter with argument 1, and substitutes the result through the delegate again. The
 * queue argument is not used.
 */
package unnamed;

public final class ResourceStrategy extends TaskQueueBase.Policy.BaseStrategy {

    public final ResourceDelegate delegate;
    public final Filter2 mapper;

    public ResourceStrategy(ResourceDelegate delegate, Filter2 mapper) {
        super();
        this.delegate = delegate;
        this.mapper = mapper;
    }

    @Override
    public final ResolvedType resolve(TaskQueueBase queueBase, ResourceKey key) {
        TypeResolver resolver = delegate;
        KotlinType type = resolver.resolveType(key);
        KotlinType substituted = resolver.substitute(mapper.applyFilter(1, type));
        return substituted;
    }
}
