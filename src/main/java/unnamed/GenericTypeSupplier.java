/*
 * Zero-argument function that, on each call, asks the provider for its type and returns that type
 * mapped by ReflectionTypeMapper.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenericTypeSupplier extends Lambda implements Function0 {
    public final TypeProvider provider;

    public GenericTypeSupplier(TypeProvider typeProvider) {
        super(0);
        this.provider = typeProvider;
    }

    @Override
    public final Object invoke() {
        return ReflectionTypeMapper.mapType(this.provider.getType());
    }
}
