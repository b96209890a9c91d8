/*
 * Value-type list item that pairs a position number with a FavoriteLocation. equals, hashCode and
 * toString are all derived from these two fields, so two items are equal only when both the number
 * and the location match.
 */
package unnamed;

import ch.admin.meteoswiss.v3.search.model.FavoriteLocation;
import kotlin.jvm.internal.Intrinsics;

/**
 * 带序号的位置列表项
 * 数据模型：FavoriteLocation
 */
public final class DynamicLocationItem extends LocationItem {
    public final int number;
    public final FavoriteLocation location;

    public DynamicLocationItem(int number, FavoriteLocation location) {
        super();
        this.number = number;
        this.location = location;
    }

    @Override
    public final FavoriteLocation getLocation() {
        return location;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DynamicLocationItem)) return false;

        DynamicLocationItem that = (DynamicLocationItem) other;

        if (this.number != that.number) return false;
        if (!Intrinsics.areEqual(this.location, that.location)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines number and then location with the factor 31, using the same two fields that
        // equals compares.
        int result = Integer.hashCode(this.number);
        result = 31 * result + this.location.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DynamicLocationItem(number=" + this.number + ", location=" + this.location + ")";
    }
}
