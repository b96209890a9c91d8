/*
 * A flexible type that keeps its origin's bounds and also carries a second type as an enhancement.
 * Refinement, nullability changes and attribute changes each build a new instance through the
 * constructor or wrapEnhancement, so the enhancement goes along with the origin. The delegate
 * comes from the origin, and rendering picks one side based on an option.
 */
package unnamed;

public final class EnhancedFlexibleType extends FlexibleType implements EnhancedType {
    public final FlexibleType origin;
    public final KotlinTypeRef enhancement;

    public EnhancedFlexibleType(FlexibleType origin, KotlinTypeRef enhancement) {
        // The bounds are copied once here; later changes build new instances instead of changing
        // this one.
        super(origin.lowerBound, origin.upperBound);
        this.origin = origin;
        this.enhancement = enhancement;
    }

    @Override
    public final KotlinTypeRef getEnhancement() {
        return this.enhancement;
    }

    @Override
    public final KotlinTypeRef refine(TypeRefiner kotlinTypeRefiner) {
        // Origin and enhancement are refined by the same refiner; the cast throws
        // ClassCastException if refining the origin does not return a FlexibleType.
        return new EnhancedFlexibleType((FlexibleType) kotlinTypeRefiner.refineType(this.origin), kotlinTypeRefiner.refineType(this.enhancement));
    }

    @Override
    public final ErasedType makeNullableAsSpecified(boolean newNullability) {
        // Nullability is applied to both sides, the enhancement after unwrapping, so the two stay
        // consistent.
        return TypeEnhancements.wrapEnhancement(this.origin.makeNullableAsSpecified(newNullability), this.enhancement.unwrap().makeNullableAsSpecified(newNullability));
    }

    @Override
    public final ErasedType replaceAttributes(TypeAttributes newAttributes) {
        // Only the origin gets the new attributes; the enhancement is passed on unchanged.
        return TypeEnhancements.wrapEnhancement(this.origin.replaceAttributes(newAttributes), this.enhancement);
    }

    @Override
    public final ErasedType getOrigin() {
        return this.origin;
    }

    @Override
    public final SimpleKotlinType getDelegate() {
        return this.origin.getDelegate();
    }

    @Override
    public final String render(RenderContext renderer, RenderContext options) {
        // when the option is set only the enhancement is rendered
        OptionProperty enhancedTypes = options.settings.enhancedTypes;
        if ((Boolean) enhancedTypes.value) {
            return renderer.renderType(this.enhancement);
        }
        return this.origin.render(renderer, options);
    }

    @Override
    public final ErasedType refineFlexible(TypeRefiner flexibleTypeRefiner) {
        // Same as refine, kept in step so both refinement entry points give equal results.
        return new EnhancedFlexibleType((FlexibleType) flexibleTypeRefiner.refineType(this.origin), flexibleTypeRefiner.refineType(this.enhancement));
    }

    @Override
    public final String toString() {
        return "[@EnhancedForWarnings(" + this.enhancement + ")] " + this.origin;
    }
}
