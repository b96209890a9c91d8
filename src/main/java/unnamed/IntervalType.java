/*
 * Represents a type as a range from a lower to an upper SimpleTypeNode bound. Each transforming
 * method applies the same change to both bounds and returns a new flexible type, leaving this one
 * unchanged, while getDelegate treats the lower bound as the type to stand in for.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IntervalType extends BoundedType implements CustomTypeMarker {

    @Override
    public final SimpleTypeNode getDelegate() {
        return lowerBound;
    }


    @Override
    public final UnwrappedType substituteWith(TypeReference replacement) {
        UnwrappedType jointype;
        // getClass on a null replacement throws NullPointerException, so null is rejected before
        // unwrapping.
        replacement.getClass();


        UnwrappedType xz = replacement.unwrap();

        // A bounded replacement is used as it is; a simple one becomes a range from itself to its
        // nullable form; anything else goes to Fatal.noMatch.
        if ((xz instanceof BoundedType ? (BoundedType) xz : null) != null) {
            jointype = xz;
        } else {
            if (!(xz instanceof SimpleTypeNode)) {
                Fatal.noMatch();
                return null;
            }
            SimpleTypeNode simple = (SimpleTypeNode) xz;

            jointype = TypeFactories.flexible(simple, simple.withNullable(true));
        }
        UnwrappedType result = TypeEnhancements.inheritEnhancement(jointype, xz);
        return result;
    }

    @Override
    public final boolean isBoundToTypeParameter() {
        SimpleTypeNode lower = this.lowerBound;
        // True only when the lower bound's classifier is a type parameter and both bounds share
        // the same constructor.
        return lower.getConstructor().getClassifier() instanceof TypeParameterClassifier && Intrinsics.areEqual(lower.getConstructor(), upperBound.getConstructor());
    }

    @Override
    public final UnwrappedType copyWithNullability(boolean z) {

        return TypeFactories.flexible(this.lowerBound.withNullable(z), this.upperBound.withNullable(z));
    }

    @Override
    public final UnwrappedType refineUnwrapped(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public final UnwrappedType replaceAttributes(TypeAttributes attributes) {
        attributes.getClass();

        return TypeFactories.flexible(this.lowerBound.withReplacedAttributes(attributes), this.upperBound.withReplacedAttributes(attributes));
    }

    @Override
    public final String render(TypeRenderer renderer, TypeRenderer settingsRenderer) {
        boolean debug = settingsRenderer.options.isDebug();
        SimpleTypeNode fFont = this.upperBound;
        SimpleTypeNode bFont = this.lowerBound;

        // Debug output shows both bounds as (lower..upper); otherwise the renderer decides how to
        // combine the two rendered bounds.
        if (debug) {
            return "(" + renderer.renderType(bFont) + ".." + renderer.renderType(fFont) + ")";
        }
        String fBool = renderer.renderType(bFont);
        String cBool = renderer.renderType(fFont);

        return renderer.renderBounds(fBool, cBool, TypeUtils.builtInsOf(this));
    }

    @Override
    public final BoundedType refine(TypeRefiner refiner) {
        refiner.getClass();
        return new IntervalType((SimpleTypeNode) refiner.refineType(lowerBound),
                (SimpleTypeNode) refiner.refineType(upperBound));
    }

    @Override
    public final String toString() {
        String bBool = String.valueOf(this.lowerBound);
        String fBool = String.valueOf(upperBound);

        return "(" + bBool + ".." + fBool + ")";
    }

    /**
     * The first argument is the lower bound and the second the upper bound.
     */
    public IntervalType(final SimpleTypeNode bFont, final SimpleTypeNode fFont) {

        super(bFont, fFont);

    }
}
