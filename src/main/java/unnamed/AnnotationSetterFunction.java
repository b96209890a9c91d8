/*
 * A shared, stateless one-argument function that stores Unit under ScopeKeys.flagKey in the
 * ScopeBuilder it receives and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnnotationSetterFunction extends Lambda implements Function1 {
    public static final AnnotationSetterFunction INSTANCE = new AnnotationSetterFunction(1);

    public AnnotationSetterFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ScopeBuilder, or the cast throws ClassCastException.
        ScopeBuilder scopeBuilder = (ScopeBuilder) obj;
        PropertyRef<Object>[] properties = ScopeProperties.delegatedProperties;
        scopeBuilder.set(ScopeKeys.flagKey, Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
