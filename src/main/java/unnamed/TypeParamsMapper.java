/*
 * A singleton mapper that casts a declaration descriptor to ClassDescriptor and wraps its
 * type-parameter list in an IterableWrapper, so a flat-mapping sequence can expand each class into
 * its parameters. A descriptor of any other type fails the cast.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TypeParamsMapper extends Lambda implements Function1 {
    public static final TypeParamsMapper INSTANCE = new TypeParamsMapper(1);

    @Override
    public final Object invoke(Object p0) {
        DeclarationDescriptor p = (DeclarationDescriptor) p0;
        p.getClass();
        List<TypeVariableDescriptor> typeParameterRefs = ((ClassDescriptor) p).getTypeParameters();
        typeParameterRefs.getClass();
        return new IterableWrapper<>(typeParameterRefs);
    }

    public TypeParamsMapper(int arity) {
        super(arity);
    }
}
