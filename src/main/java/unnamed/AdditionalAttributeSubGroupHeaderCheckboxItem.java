/*
 * Immutable value holding a label, a list of additional attributes and a selection flag, with
 * equals, hashCode and toString built from all three fields.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAdditionalAttribute;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AdditionalAttributeSubGroupHeaderCheckboxItem {
    public final String label;
    public final List<UserReportTypeAdditionalAttribute> typeAdditionalAttributes;
    public final boolean isSelected;

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdditionalAttributeSubGroupHeaderCheckboxItem) {
                AdditionalAttributeSubGroupHeaderCheckboxItem item = (AdditionalAttributeSubGroupHeaderCheckboxItem)other;
                // The label is compared with label.equals, so this item's label must not be null.
                // The lists are compared through Intrinsics.areEqual, which also accepts two null
                // lists.
                if (label.equals(item.label) && Intrinsics.areEqual(typeAdditionalAttributes, item.typeAdditionalAttributes) && isSelected == item.isSelected) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Same result as ((label * 31) + list) * 31 + selected, so each of the three fields
        // changes the hash.
        return Boolean.hashCode(isSelected) + (label.hashCode() * 31 + typeAdditionalAttributes.hashCode()) * 31;
    }

    public final String toString() {
        return new StringBuilder("AdditionalAttributeSubGroupHeaderCheckboxItem(label=").append(label).append(", typeAdditionalAttributes=").append(typeAdditionalAttributes).append(", isSelected=").append(isSelected).append(")").toString();
    }

    public AdditionalAttributeSubGroupHeaderCheckboxItem(String label, List<? extends UserReportTypeAdditionalAttribute> typeAdditionalAttributes, boolean isSelected) {
        super();

        this.label = label;
        // The caller's list reference is stored as given, so later changes to that list show up in
        // equals and hashCode.
        this.typeAdditionalAttributes = (List<UserReportTypeAdditionalAttribute>) typeAdditionalAttributes;
        this.isSelected = isSelected;
    }
}
