/*
 * Search result row used as a header and identified only by the string resource id of its title.
 * Value equality, hash and text all derive from that id.
 */
package unnamed;

public final class LocationSearchHeaderItem extends SearchResultItem {
   public final int titleRes;

   public LocationSearchHeaderItem(int titleRes) {
      this.titleRes = titleRes;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocationSearchHeaderItem)) {
         return false;
      } else {
         LocationSearchHeaderItem item = (LocationSearchHeaderItem)other;
         // Two headers with the same `titleRes`, say both 5, are equal even when created
         // separately.
         return this.titleRes == item.titleRes;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.titleRes);
   }

   @Override
   public int getTitleRes() {
      return this.titleRes;
   }

   @Override
   public String toString() {
      return "LocationSearchHeaderItem(titleRes=" + this.titleRes + ")";
   }
}
