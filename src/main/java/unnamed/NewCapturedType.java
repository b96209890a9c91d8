/*
 * Represents a captured type. It wraps a type projection with a captured constructor, a
 * nullability flag and annotations, and has no type arguments of its own. Each transforming method
 * builds a new instance that changes one component and always carries the constructor reference
 * over. Refinement refines the projection, the nullability methods swap the flag, and annotation
 * replacement swaps the annotations. The two nullability methods return this when the flag already
 * matches.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class NewCapturedType extends TypeProjection implements CapturedTypeMarker {
    public final ProjectionBase typeProjection;
    public final CapturedConstructor constructorRef;
    public final boolean nullable;
    public final Annotations annotations;

    public NewCapturedType(ProjectionBase projectionBase, CapturedConstructor capturedConstructor, boolean z, Annotations annotations) {
        super();
        projectionBase.getClass();
        capturedConstructor.getClass();
        annotations.getClass();
        this.typeProjection = projectionBase;
        this.constructorRef = capturedConstructor;
        this.nullable = z;
        this.annotations = annotations;
    }

    @Override
    public final List<ProjectionBase> arguments() {
        // A captured type takes no arguments, so the list is always empty.
        return EmptyList.INSTANCE;
    }

    @Override
    public final Annotations getAnnotations() {
        return annotations;
    }

    @Override
    public final TypeConstructor getConstructor() {
        return constructorRef;
    }

    @Override
    public final boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public final KotlinType refine(TypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // Only the projection is refined; the constructor, nullability and annotations are copied
        // unchanged.
        ProjectionBase refine = this.typeProjection.refine(kotlinTypeRefiner);
        boolean nullable = this.nullable;
        Annotations annotations = this.annotations;
        return new NewCapturedType(refine, this.constructorRef, nullable, annotations);
    }

    @Override
    public final ErasedType makeNullableAsSpecified(boolean nullableAsSpecified) {
        // Returns the same instance when nullability already matches, which avoids an allocation
        // and keeps identity.
        if (nullableAsSpecified == nullable) {
            return this;
        }
        CapturedConstructor capturedConstructor = this.constructorRef;
        Annotations annotations = this.annotations;
        return new NewCapturedType(this.typeProjection, capturedConstructor, nullableAsSpecified, annotations);
    }

    @Override
    public final ErasedType refineUnwrapped(TypeRefiner kotlinTypeRefiner) {
        kotlinTypeRefiner.getClass();
        // Does the same as refine but returns the unwrapped type.
        ProjectionBase refine = this.typeProjection.refine(kotlinTypeRefiner);
        boolean nullable = this.nullable;
        Annotations annotations = this.annotations;
        return new NewCapturedType(refine, this.constructorRef, nullable, annotations);
    }

    @Override
    public final TypeProjection withNullability(boolean nullableAsSpecified) {
        // Mirrors makeNullableAsSpecified but returns the projection type.
        if (nullableAsSpecified == nullable) {
            return this;
        }
        CapturedConstructor capturedConstructor = this.constructorRef;
        Annotations annotations = this.annotations;
        return new NewCapturedType(this.typeProjection, capturedConstructor, nullableAsSpecified, annotations);
    }

    @Override
    public final TypeProjection replaceAnnotations(Annotations newAnnotations) {
        newAnnotations.getClass();
        CapturedConstructor capturedConstructor = this.constructorRef;
        boolean nullable = this.nullable;
        return new NewCapturedType(this.typeProjection, capturedConstructor, nullable, newAnnotations);
    }

    @Override
    public final MemberScope getMemberScope() {
        // The scope comes from TypeFactory.createScope with fixed arguments and does not depend on
        // this type's projection.
        return TypeFactory.createScope(1, true);
    }

    @Override
    public final String toString() {
        // Produces "Captured(" plus the projection's string plus ")", followed by "?" only when
        // the type is nullable.
        return new StringBuilder("Captured(").append(typeProjection).append(')').append(nullable ? "?" : "").toString();
    }
}
