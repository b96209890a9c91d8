/*
 * Homescreen item for the text report tile, holding the report's loading state and the language
 * chosen for it. Equality, hashing and the text form cover both fields, so two items with equal
 * state and the same language are interchangeable.
 */
package unnamed;

import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage;
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;
import ch.admin.meteoswiss.v3.textreport.TextReportDto;
import kotlin.jvm.internal.Intrinsics;

public final class TextReportItem extends HomescreenItem {

    public final Resource<TextReportDto> requestState;
    public final TextProductsLanguage region;

    public TextReportItem(Resource<TextReportDto> resource, TextProductsLanguage textProductsLanguage) {
        super(OrderableHomescreenTile.TEXT_REPORT);

        this.requestState = resource;
        this.region = textProductsLanguage;
    }

    @Override
    public final boolean equals(final Object o) {
        // Request states are compared null-safely through Intrinsics.areEqual, and languages by
        // reference.
        if (this == o) {
            return true;
        } else if (!(o instanceof TextReportItem)) {
            return false;
        } else if (!Intrinsics.areEqual(this.requestState, ((TextReportItem) o).requestState)) {
            return false;
        } else if (this.region != ((TextReportItem) o).region) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if either field is null. A language hash of 2 and a state
        // hash of 5 give 2 + 5 * 31 = 157.
        return this.region.hashCode() + (this.requestState.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TextReportItem(requestState=" + this.requestState + ", region=" + this.region + ")";
    }

    @Override
    public final int getViewType() {
        return 6254;
    }
}
