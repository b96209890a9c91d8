/*
 * Type constructor for a captured type built around one TypeProjection, with no type parameters,
 * no declaration descriptor and no denotable form. Supertypes come from an optional provider
 * function, computed on demand through a lazy holder and read by getSupertypes. Equality and
 * hashing follow the parent link, so a constructor and copies that name it as parent compare
 * equal.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CapturedTypeConstructor implements ProjectedTypeConstructor {
    public final TypeProjection typeProjection;
    public final TypeVariableDescriptor typeParameter;
    /**
     * May be null, in which case getSupertypes returns an empty list.
     */
    public Function0<? extends List<? extends ErasedType>> supertypesProvider;
    public final CapturedTypeConstructor parent;
    public final EventLabel supertypesLazy;

    public CapturedTypeConstructor(TypeProjection projection,
                                   Function0<? extends List<? extends ErasedType>> supertypesProvider,
                                   CapturedTypeConstructor parent,
                                   TypeVariableDescriptor typeParameter) {
        projection.getClass();
        this.typeProjection = projection;
        this.supertypesProvider = supertypesProvider;
        this.parent = parent;
        this.typeParameter = typeParameter;
        final CapturedTypeConstructor type = this;
        final class SupertypesInitializer extends Lambda implements Function0 {
            public SupertypesInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Reads the field when invoked, not at construction, so a provider assigned before
                // first access is the one used.
                final Function0 provider = type.supertypesProvider;
                return provider != null ? (List) provider.invoke() : null;
            }
        }

        this.supertypesLazy = DeviceUtils.lazy(LazyMode.PUBLICATION, new SupertypesInitializer());
    }

    @Override
    public final List<TypeVariableDescriptor> getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Session getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final Collection getSupertypes() {
        List superTypeList = (List) this.supertypesLazy.getValue();
        // A missing provider list becomes an empty list rather than null.
        return superTypeList != null ? superTypeList : EmptyList.INSTANCE;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!Intrinsics.areEqual(CapturedTypeConstructor.class, other != null ? other.getClass() : null)) {
            return false;
        }
        other.getClass();
        CapturedTypeConstructor otherConstructor = (CapturedTypeConstructor) other;
        CapturedTypeConstructor otherParent = otherConstructor.parent;
        // Each side is reduced to its parent, or to itself when it has none, and the two results
        // are compared by identity. Example: a constructor whose parent is X equals X itself,
        // since both reduce to X.
        return (this.parent != null ? this.parent : this) == (otherParent != null ? otherParent : otherConstructor);
    }

    @Override
    public final TypeProjection getProjection() {
        return this.typeProjection;
    }

    @Override
    public final int hashCode() {
        final CapturedTypeConstructor constructor = this.parent;
        // Matches equals: a constructor with a parent hashes like that parent, and one without
        // uses the identity hash from Object.
        return constructor != null ? constructor.hashCode() : super.hashCode();
    }

    @Override
    public final BuiltIns getBuiltIns() {
        KotlinTypeRef type = this.typeProjection.getType();
        type.getClass();
        return TypeUtils.getBuiltIns(type);
    }

    @Override
    public final String toString() {
        return "CapturedType(" + this.typeProjection + ')';
    }

    public CapturedTypeConstructor(TypeProjection projection, CapturedSupertypes supertypesProvider, TypeVariableDescriptor typeParameter, int mask) {
        // Bit value 2 in mask replaces the supertypes provider with null and bit value 8 replaces
        // the type parameter with null; the parent is always null here.
        this(projection, (mask & 2) != 0 ? null : supertypesProvider, null, (mask & 8) != 0 ? null : typeParameter);
    }

    public CapturedTypeConstructor() {
        throw null;
    }
}
