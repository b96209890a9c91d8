/*
 * Acts as a qualifier that every RootKey instance matches, with the value and text _root_.
 */
package unnamed;

public final class RootKey implements Qualifier {
   @Override
   public final boolean equals(Object other) {
      // Any two RootKey instances are equal, so the constant hash code keeps equals and hashCode
      // consistent.
      return this == other || other instanceof RootKey;
   }

   @Override
   public final String getValue() {
      return "_root_";
   }

   @Override
   public final int hashCode() {
      return -1466499394;
   }

   @Override
   public final String toString() {
      return "_root_";
   }
}
