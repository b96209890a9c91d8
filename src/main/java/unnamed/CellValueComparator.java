package unnamed;

import java.util.Comparator;

/**
 * Orders table rows by the sorted column: the station name for column 0, else the value; state 2
 * reverses the order. Rows with no reading are placed last by PriorityComparator.
 */
public final class CellValueComparator implements Comparator {
    public final HeaderCell sortState;

    public CellValueComparator(HeaderCell sortState) {
        this.sortState = sortState;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        WeatherCell cell = ((TableRowItem) obj).cells.get(sortState.index);
        WeatherCell cell2 = ((TableRowItem) obj2).cells.get(sortState.index);
        int result = sortState.index == 0 ? cell.title.compareToIgnoreCase(cell2.title)
                : cell.isMissing() || cell2.isMissing() ? 0 : Float.compare(cell.value, cell2.value);
        return sortState.state == 2 ? -result : result;
    }
}
