/*
 * Models a type by a lower and an upper SimpleKotlinType bound, and delegates to the lower bound
 * as its inner type. Replacing attributes and wrapping a new inner type change only the lower
 * bound and reuse the upper one. Nullability changes and refinement build a new instance with both
 * bounds transformed, and both refinement entry points go through refine.
 */
package unnamed;

public final class FlexibleSimpleType extends DelegatingType {
   public final SimpleKotlinType lowerBound;
   public final SimpleKotlinType upperBound;

   public FlexibleSimpleType(SimpleKotlinType lowerBound, SimpleKotlinType upperBound) {
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public final RefinableType refineUnwrapped(TypeRefiner typeRefiner) {
      return this.refine(typeRefiner);
   }

   @Override
   public final SimpleKotlinType makeNullableAsSpecified(boolean newNullability) {
      return this.makeNullableImpl(newNullability);
   }

   @Override
   public final SimpleKotlinType replaceAttributes(TypeAttributeSet newAttributes) {
      return new FlexibleSimpleType(this.lowerBound.replaceAttributes(newAttributes), this.upperBound);
   }

   @Override
   public final SimpleKotlinType getInnerType() {
      return this.lowerBound;
   }

   @Override
   public final SimpleKotlinType refineSimple(TypeRefiner typeRefiner) {
      return this.refine(typeRefiner);
   }

   @Override
   public final DelegatingType wrapInner(SimpleKotlinType inner) {
      return new FlexibleSimpleType(inner, this.upperBound);
   }

   @Override
   public final FlexibleSimpleType makeNullableImpl(boolean newNullability) {
      return new FlexibleSimpleType(this.lowerBound.makeNullableAsSpecified(newNullability), this.upperBound.makeNullableAsSpecified(newNullability));
   }

   @Override
   public final FlexibleSimpleType refine(TypeRefiner typeRefiner) {
      // Each refined bound is cast back to SimpleKotlinType, so a refiner that returns any other
      // type makes this throw ClassCastException.
      return new FlexibleSimpleType((SimpleKotlinType) typeRefiner.refineType(this.lowerBound), (SimpleKotlinType) typeRefiner.refineType(this.upperBound));
   }
}
