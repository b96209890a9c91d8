/*
 * Constant value for one enum entry, held as a class id and entry name pair. a takes the
 * descriptor that mk2.a returns for the class id and returns its u() type. It returns an
 * ERROR_ENUM_TYPE error type with the class id and entry name instead when the descriptor is
 * missing, fails the ky1.n ENUM_CLASS check, or u() gives null.
 */
package unnamed;

public final class EnumTypeDescriptor extends ConstantValue<Pair<? extends ClassId, ? extends Name>> {
   public final ClassId classId;
   public final Name enumName;

   public EnumTypeDescriptor(ClassId classId, Name enumName) {
      super(new Pair<>(classId, enumName));
      this.classId = classId;
      this.enumName = enumName;
   }

   @Override
   public final KotlinType a(ModuleDescriptor module) {
      module.getClass();
      ClassId classId = this.classId;
      ClassDescriptor descriptor = mk2.a(module, classId);
      SimpleType type = null;
      if (descriptor != null) {
         if (!ky1.n(descriptor, ClassKind.ENUM_CLASS)) {
            descriptor = null;
         }
         if (descriptor != null) {
            type = descriptor.u();
         }
      }

      if (type == null) {
         return ErrorUtils.c(ErrorTypeKind.ERROR_ENUM_TYPE, new String[]{classId.toString(), this.enumName.a});
      }

      return type;
   }

   @Override
   public final String toString() {
      return this.classId.i() + "." + this.enumName;
   }
}
