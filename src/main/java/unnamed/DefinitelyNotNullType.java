/*
 * Represents a type with null excluded, as a delegate simple type plus a nullable flag. Factory
 * decides whether a given type may be narrowed this way: it returns an existing instance
 * unchanged, returns null for ineligible types, and otherwise wraps the type's start bound with
 * nullability removed. Instances print as "delegate & Any" and never report themselves as marked
 * nullable. Asking for a nullable version drops the wrapper and returns the delegate made
 * nullable, and replacing attributes rebuilds the wrapper around the updated delegate with the
 * same flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Intersection of given {@code delegate} with any type
 */
public final class DefinitelyNotNullType extends DelegatingType implements SubstitutableTypeVariable, DefinitelyNotNullMarker {
    public final SimpleKotlinType delegate;
    public final boolean nullable;

    public DefinitelyNotNullType(SimpleKotlinType delegate, boolean nullable) {
        this.delegate = delegate;
        this.nullable = nullable;
    }

    public static final class Factory {
        public static DefinitelyNotNullType create(ErasedType type, boolean nullable) {
            // An existing instance is returned as is, so wrapping twice never nests.
            if (type instanceof DefinitelyNotNullType)
                return (DefinitelyNotNullType) type;
            // Only types whose constructor is a TypeProvider or is declared by a type variable,
            // plus captured and inference stub types, are candidates; everything else ends in the
            // null return.
            boolean canApply = (type.getConstructor() instanceof TypeProvider) || (type.getConstructor().getDeclarationDescriptor() instanceof TypeVariableDescriptor) || (type instanceof CapturedKotlinType) || (type instanceof InferenceStubType);
            if (canApply) {
                if ((type instanceof InferenceStubType)) {
                    // An inference stub qualifies only if NullabilityChecks reports it as
                    // nullable.
                    canApply = NullabilityChecks.isNullable(type);
                } else {
                    ClassifierRef classifier = type.getConstructor().getDeclarationDescriptor();
                    TypeVariableDescriptorImpl cast = classifier instanceof TypeVariableDescriptorImpl ? (TypeVariableDescriptorImpl) classifier : null;
                    // A type variable descriptor that is not yet initialized is accepted without
                    // checking its bounds.
                    if (cast != null && !cast.initialized) {
                        canApply = true;
                    } else
                    if (nullable && type.getConstructor().getDeclarationDescriptor() instanceof TypeVariableDescriptor) {
                        // When the nullable flag is set on a type variable, eligibility follows
                        // the nullability check instead of the supertype test.
                        canApply = NullabilityChecks.isNullable(type);
                    } else {
                        // Otherwise the type qualifies only when its start bound has no not-null
                        // supertype, so types that already exclude null are not wrapped.
                        canApply = !NullabilityChecker.hasNotNullSupertype(
                                ModifierFactory.create(false, null, null, 24),
                                ViewUtils.getStartBound(type),
                                ((SupertypePolicies.Policy.LowerIfFlexible) null).INSTANCE
                        );
                    }
                }
            }
            if (canApply) {
                if (type instanceof FlexibleKotlinType) {
                    FlexibleKotlinType flexibleType = (FlexibleKotlinType) type;
                    Intrinsics.areEqual(
                            flexibleType.lowerBound.getConstructor(),
                            flexibleType.upperBound.getConstructor()
                    );
                }
                return new DefinitelyNotNullType(
                        ViewUtils.getStartBound(type).makeNullableAsSpecified(false),
                        nullable
                );
            }
            return null;
        }
    }

    @Override
    public final boolean isFlexibleOrIntersection() {
        return (
                delegate.getConstructor() instanceof TypeProvider) ||
                (delegate.getConstructor().getDeclarationDescriptor() instanceof TypeVariableDescriptor
        );
    }

    @Override
    public final ErasedType isSubtypeOf(KotlinTypeRef kotlinType) {
        // Narrows the unwrapped argument with this instance's nullable flag.
        return DefinitelyNotNullTypes.makeNotNull(kotlinType.unwrap(), nullable);
    }

    @Override
    public final DelegatingType wrapInner(SimpleKotlinType delegate) {
        return new DefinitelyNotNullType(delegate, nullable);
    }

    @Override
    public final SimpleKotlinType makeNullableAsSpecified(boolean nullable) {
        // Asking for non-null returns this unchanged, since null is already excluded.
        if (nullable) return delegate.makeNullableAsSpecified(true);
        return this;
    }

    @Override
    public final SimpleKotlinType replaceAttributes(TypeAttrs newAttributes) {
        // Only the delegate changes; the nullable flag is kept.
        return new DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), nullable);
    }

    @Override
    public final SimpleKotlinType innerType() {
        return delegate;
    }

    @Override
    public final String toString() {
        return delegate + " & Any";
    }

    @Override
    public final boolean isMarkedNullable() {
        // Always false whatever the delegate says, because this type excludes null.
        return false;
    }
}
