/*
 * Index-based access to items, each with a point, a numeric value and a label, plus text for a
 * value range.
 */
package unnamed;

import java.util.ArrayList;

public interface StationLookup {
    ArrayList getItems();

    GeoPoint getItem(int index);

    double getValue(int index);

    String getLabel(int index);

    String formatRange(double min, double max);
}
