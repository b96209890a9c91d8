/*
 * Value holder for one selectable attribute of a report type, stored with a collection named
 * singleSelectionOf and a selected flag. Equality, hash code and text form cover all three fields.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAdditionalAttribute;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionItem {
   public final UserReportTypeAdditionalAttribute attribute;
   public final Collection<UserReportTypeAdditionalAttribute> singleSelectionOf;
   public final boolean isSelected;

   public SelectionItem(UserReportTypeAdditionalAttribute typeAdditionalAttribute, List singleSelectionOf, boolean isSelected) {
      super();
      // The getClass calls reject a null attribute or list with NullPointerException before any
      // field is assigned.
      typeAdditionalAttribute.getClass();
      singleSelectionOf.getClass();
      this.attribute = typeAdditionalAttribute;
      this.singleSelectionOf = singleSelectionOf;
      this.isSelected = isSelected;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectionItem)) {
         return false;
      } else {
         SelectionItem item = (SelectionItem) other;
         // The attribute is compared by reference, while the collection is compared with areEqual,
         // that is, with equals.
         if (this.attribute != item.attribute) {
            return false;
         } else if (!Intrinsics.areEqual(this.singleSelectionOf, item.singleSelectionOf)) {
            return false;
         } else {
            return this.isSelected == item.isSelected;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.attribute.hashCode();
      // With attribute hash h, collection hash l and isSelected true, this gives (h*31 + l)*31 +
      // 1231, since Boolean.hashCode(true) is 1231.
      result = (result * 31 + this.singleSelectionOf.hashCode()) * 31 + Boolean.hashCode(this.isSelected);
      return result;
   }

   @Override
   public final String toString() {
      // The text form labels itself AdditionalAttributeRadioItem and names its first field
      // typeAdditionalAttribute.
      StringBuilder builder = new StringBuilder("AdditionalAttributeRadioItem(typeAdditionalAttribute=");
      builder.append(this.attribute).append(", singleSelectionOf=").append(this.singleSelectionOf).append(", isSelected=");
      builder.append(this.isSelected);
      builder.append(')');
      return builder.toString();
   }
}
