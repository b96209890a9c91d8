/*
 * The constructor numbers each entry of typeParametersProto.getTypeParameters() in iteration order
 * into typeParameterIndices. It builds typeCache through resolverContext.a.a_4.a from a gc4 that
 * receives this resolver. a looks up a proto through typeCache.k and, when that gives null, falls
 * back to resolverContext.b.a for the same proto.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class TypeParameterResolver implements wi8 {
    public final lb4 resolverContext;
    public final ro1 typeOwner;
    public final int typeIndex;
    public final LinkedHashMap typeParameterIndices;
    public final j05<lw3, fc4> typeCache;

    public TypeParameterResolver(lb4 context, ro1 typeOwner, mw3 typeParametersProto, int typeIndex) {
        context.getClass();
        typeParametersProto.getClass();
        this.resolverContext = context;
        this.typeOwner = typeOwner;
        this.typeIndex = typeIndex;
        ArrayList typeParameters = typeParametersProto.getTypeParameters();
        LinkedHashMap indices = new LinkedHashMap<>();
        int index = 0;
        for (Object param : typeParameters) {
            // Indices count up from 0, so [A, B] maps A to 0 and B to 1. A duplicate entry keeps
            // its first insertion position but ends up with the later index.
            indices.put(param, index++);
        }

        this.typeParameterIndices = indices;
        this.typeCache = this.resolverContext.a.a_4.a(new gc4(this));
    }

    @Override
    public final si8 a(lw3 typeParameterProto) {
        typeParameterProto.getClass();
        fc4 cached = this.typeCache.k(typeParameterProto);
        return cached != null ? cached : this.resolverContext.b.a(typeParameterProto);
    }
}
