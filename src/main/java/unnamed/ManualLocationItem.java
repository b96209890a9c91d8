/*
 * Value type pairing an int number with a favorite location, with equality, hashing and toString
 * covering both fields.
 */
package unnamed;

import ch.admin.meteoswiss.v3.search.model.FavoriteLocation;
import kotlin.jvm.internal.Intrinsics;

public final class ManualLocationItem extends LocationItem {
   public final int number;
   public final FavoriteLocation location;

   public ManualLocationItem(int number, FavoriteLocation location) {
      super();
      this.number = number;
      this.location = location;
   }

   @Override
   public final FavoriteLocation getLocation() {
      return this.location;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ManualLocationItem)) {
         return false;
      } else {
         ManualLocationItem item = (ManualLocationItem)other;
         // Compares the int first. The locations are then compared with areEqual, which also
         // treats two nulls as equal.
         if (this.number != item.number) {
            return false;
         } else if (!Intrinsics.areEqual(this.location, item.location)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, number 2 gives 2 * 31 = 62, and the location's hash is added to that.
      return Integer.hashCode(this.number) * 31 + this.location.hashCode();
   }

   @Override
   public final String toString() {
      // Produces text such as ManualLocationItem(number=3, location=…), where the location part is
      // the location's own toString.
      int number = this.number;
      FavoriteLocation location = this.location;
      StringBuilder builder = new StringBuilder();
      builder.append("ManualLocationItem(number=");
      builder.append(number);
      builder.append(", location=");
      builder.append(location);
      builder.append(")");
      return builder.toString();
   }
}
