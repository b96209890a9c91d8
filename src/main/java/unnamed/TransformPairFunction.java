/*
 * Two-argument function that rejects null arguments, then builds a ContextService from a context
 * derived from the ResolutionScope and otherwise ignores the ParameterHolder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TransformPairFunction implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {
        ResolutionScope p0 = (ResolutionScope) o;
        ParameterHolder p1 = (ParameterHolder) o1;

        p0.getClass();
        p1.getClass();
        return new ContextService(ScopeContexts.contextFrom(p0));
    }
}
