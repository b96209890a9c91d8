/*
 * Wraps a member signature string whose equality and hash depend on that string alone. Factory
 * builds one from a JvmMemberSignature: a method joins name and descriptor directly, and a field
 * puts # between them.
 */
package unnamed;

public final class MemberSignature {
   public final String signature;

   public MemberSignature(String signature) {
      this.signature = signature;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof MemberSignature && this.signature.equals(((MemberSignature) other).signature);
      }
   }

   @Override
   public final int hashCode() {
      return this.signature.hashCode();
   }

   @Override
   public final String toString() {
      return NumberValueStrategy.appendTo(new StringBuilder("MemberSignature(signature="), this.signature, ')');
   }

   public static final class Factory {
      public static MemberSignature fromJvmMemberSignature(JvmMemberSignature signature) {
         if (signature instanceof JvmMemberSignature.Method) {
            JvmMemberSignature.Method method = (JvmMemberSignature.Method) signature;
            String name = method.name;
            String desc = method.desc;
            // Example: a method named get with descriptor (I)V gives get(I)V.
            return new MemberSignature(name.concat(desc));
         }
         if (signature instanceof JvmMemberSignature.Field) {
            JvmMemberSignature.Field field = (JvmMemberSignature.Field) signature;
            String name = field.name;
            String desc = field.desc;
            return new MemberSignature(name + "#" + desc);
         }
         // Any other subclass reaches noWhenBranchMatched; null is returned only if that call
         // comes back.
         KotlinErrors.noWhenBranchMatched();
         return null;
      }
   }
}
