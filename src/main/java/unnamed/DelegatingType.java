/*
 * Base for type nodes that wrap another SimpleTypeNode: arguments, attributes, constructor,
 * nullability and member scope are all read from innerType(). Refinement refines the inner type
 * and rebuilds the wrapper through the subclass's wrapInner.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingType extends SimpleTypeNode {
    public abstract SimpleTypeNode innerType();

    @Override
    public final List<TypeArgument> getArguments() {
        return this.innerType().getArguments();
    }

    /**
     * Not final, unlike most forwarders here, so a subclass may report its own attributes.
     */
    @Override
    public TypeAttributeSet getAttributes() {
        return this.innerType().getAttributes();
    }

    @Override
    public final TypeConstructorNode getConstructor() {
        return this.innerType().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return this.innerType().isMarkedNullable();
    }

    @Override
    public TypeNode refineType(final TypeRefinerNode refiner) {
        return this.applyToInner(refiner);
    }

    @Override
    public UnwrappedTypeNode refineUnwrapped(final TypeRefinerNode refiner) {
        return this.applyToInner(refiner);
    }

    public SimpleTypeNode applyToInner(final TypeRefinerNode refiner) {
        // Acts as a null check, so a null refiner throws before refine is called.
        refiner.getClass();
        // The refined result must itself be a SimpleTypeNode; anything else fails the cast with
        // ClassCastException.
        return this.wrapInner((SimpleTypeNode) refiner.refine(this.innerType()));
    }

    public abstract DelegatingType wrapInner(final SimpleTypeNode inner);

    @Override
    public final MemberScopeNode getMemberScope() {
        return this.innerType().getMemberScope();
    }
}
