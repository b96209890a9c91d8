/*
 * Exposes an ElementDescriptor's default type as the content of a ContentSupplier. Equality and
 * hashing follow only the descriptor, so two wrappers of the same owner are equal.
 */
package unnamed;

public final class ClassTypeWrapper implements ContentSupplier {
   public final ElementDescriptor owner;
   public final ElementDescriptor descriptor;

   public ClassTypeWrapper(ElementDescriptor owner) {
      super();
      this.owner = owner;
      this.descriptor = owner;
   }

   @Override
   public final KotlinTypeRef getContent() {
      SimpleKotlinType type = this.owner.getDefaultType();
      return type;
   }

   @Override
   public final boolean equals(Object other) {
      // A null or non-wrapper argument turns into null, so the result for it depends on the
      // owner's equals receiving null.
      ClassTypeWrapper wrapper = other instanceof ClassTypeWrapper ? (ClassTypeWrapper)other : null;
      ElementDescriptor otherOwner;
      if (wrapper != null) {
         otherOwner = wrapper.owner;
      } else {
         otherOwner = null;
      }

      return this.owner.equals(otherOwner);
   }

   @Override
   public final int hashCode() {
      return this.owner.hashCode();
   }

   @Override
   public final String toString() {
      return "Class{" + this.owner.getDefaultType() + '}';
   }
}
