/*
 * Concrete Kotlin type made of a constructor, an argument list, a nullability flag and a member
 * scope, with a refiner function used for refinement. When nullability or annotations would not
 * change, those methods return this; otherwise they wrap it in NullableType, NotNullType or
 * PassThroughNode, so this class itself never carries annotations.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class SimpleType extends TypeProjection {
   public final TypeConstructor typeConstructor;
   public final List<TypeArgument> arguments;
   public final boolean nullable;
   public final MemberScope delegate;
   public final Function1<KotlinType, TypeProjection> refiner;

   public SimpleType(TypeConstructor typeConstructor, List<? extends TypeArgument> arguments, boolean nullable, MemberScope delegate, Function1<? super KotlinType, ? extends TypeProjection> refiner) {
      super();
      this.typeConstructor = typeConstructor;
      this.arguments = (List<TypeArgument>) arguments;
      this.nullable = nullable;
      this.delegate = delegate;
      this.refiner = (Function1<KotlinType, TypeProjection>) refiner;
      // Construction fails for an error scope, except a ThrowingScope, with a message naming the
      // scope and the constructor.
      if (this.getDelegate() instanceof ErrorScope && !(this.getDelegate() instanceof ThrowingScope)) {
         throw new IllegalStateException("SimpleTypeImpl should not be created for error type: " + this.getDelegate() + "\n" + this.getConstructor());
      }
   }

   @Override
   public final List<TypeArgument> getArguments() {
      return this.arguments;
   }

   @Override
   public final TypeAttributes getAnnotations() {
      // Always empty; non-empty annotations live on the PassThroughNode wrapper.
      return TypeAttributes.EMPTY;
   }

   @Override
   public final TypeConstructor getConstructor() {
      return this.typeConstructor;
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.nullable;
   }

   @Override
   public final KotlinTypeRef refineSubtype(KotlinType type) {
      // A null from the refiner means no refinement, so the type returns itself.
      TypeProjection refined = this.refiner.invoke(type);
      if (refined == null) {
         return this;
      }
      return refined;
   }

   @Override
   public final ErasedType refineType(KotlinType type) {
      TypeProjection refined = this.refiner.invoke(type);
      if (refined == null) {
         return this;
      }
      return refined;
   }

   @Override
   public final TypeProjection withNullability(boolean newNullability) {
      // For example, a non-null type asked for nullability true is wrapped in NullableType, while
      // asking it for false returns the same object.
      if (newNullability == this.isMarkedNullable()) {
         return this;
      } else if (newNullability) {
         return new NullableType(this);
      } else {
         return new NotNullType(this);
      }
   }

   @Override
   public final TypeProjection withAnnotations(TypeAttributes newAnnotations) {
      if (newAnnotations.isEmpty()) {
         return this;
      }
      return new PassThroughNode(this, newAnnotations);
   }

   @Override
   public final MemberScope getDelegate() {
      return this.delegate;
   }
}
