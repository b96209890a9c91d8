/*
 * Value object for a network's connected, validated, metered and not-roaming flags. Equality,
 * hashing and text output are each built from all four fields.
 */
package unnamed;

public final class NetworkState {
   public final boolean isConnected;
   public final boolean isValidated;
   public final boolean isMetered;
   public final boolean isNotRoaming;

   public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
      super();
      this.isConnected = isConnected;
      this.isValidated = isValidated;
      this.isMetered = isMetered;
      this.isNotRoaming = isNotRoaming;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkState)) {
         return false;
      } else {
         NetworkState state = (NetworkState)other;
         // Fields are compared in declaration order, and the comparison stops at the first
         // difference.
         if (this.isConnected != state.isConnected) {
            return false;
         } else if (this.isValidated != state.isValidated) {
            return false;
         } else if (this.isMetered != state.isMetered) {
            return false;
         } else {
            return this.isNotRoaming == state.isNotRoaming;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = Boolean.hashCode(this.isConnected);
      // All four flags feed the hash, matching the fields that equals compares.
      result = EnumUtils.combineHash(result * 31, 31, this.isValidated);
      result = EnumUtils.combineHash(result, 31, this.isMetered);
      return result + Boolean.hashCode(this.isNotRoaming);
   }

   @Override
   public final String toString() {
      return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ')';
   }
}
