/*
 * Orders table rows by whether the cell in the sort state's column is missing. The column index is
 * read from sortState on every comparison. Rows whose cells list is too short for that column, and
 * pairs where both cells are present or both are missing, compare as 0. A stable sort therefore
 * keeps their existing order.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final HeaderCell sortState;

    public PriorityComparator(HeaderCell sortState) {
        this.sortState = sortState;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        TableRowItem tableRowItem = (TableRowItem) obj;
        TableRowItem tableRowItem2 = (TableRowItem) obj2;
        int column = this.sortState.index;
        if (column < tableRowItem.cells.size() && column < tableRowItem2.cells.size()) {
            WeatherCell weatherCell = tableRowItem.cells.get(column);
            WeatherCell weatherCell2 = tableRowItem2.cells.get(column);
            // missing cells are sorted after present ones
            if (weatherCell.isMissing()) {
                if (!weatherCell2.isMissing()) {
                    return 1;
                }
            } else if (weatherCell2.isMissing()) {
                return -1;
            }
        }
        return 0;
    }
}
