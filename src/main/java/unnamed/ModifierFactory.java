package unnamed;

public final class ModifierFactory {
   // Bits 8 and 16 of the mask select the default values for the last two arguments.
   public static TaskQueueBase create(boolean flag, Annotations annotations, KotlinType type, int defaultMask) {
      Annotations resolvedAnnotations = annotations;
      if ((defaultMask & 8) != 0) {
         resolvedAnnotations = Annotations.Companion.DEFAULT;
      }

      KotlinType resolvedType = type;
      if ((defaultMask & 16) != 0) {
         resolvedType = KotlinType.Companion.DEFAULT;
      }

      // These checks run after defaults, so a null argument whose mask bit is clear throws. The
      // second flag is always true.
      resolvedAnnotations.getClass();
      resolvedType.getClass();
      return new TaskQueueBase(flag, true, ConfigDefaults.STANDARD, resolvedAnnotations, resolvedType);
   }
}
