/*
 * Resolves a dependency from a Koin Scope by converting a Java Class into its Kotlin class key. It
 * then fetches the dependency with an optional qualifier and parameter supplier.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class ServiceLookup {

    public static Object resolve(ReflectionFactory keyFactory, Class type, Scope resolver, Qualifier qualifier, Function0 parameters) {
        KClass key = keyFactory.getOrCreateKotlinClass(type);
        // getClass() only forces a NullPointerException when resolver is null, before get is
        // reached.
        resolver.getClass();
        return resolver.get(key, qualifier, parameters);
    }
}
