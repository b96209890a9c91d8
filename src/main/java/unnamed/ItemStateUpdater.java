/*
 * Consumer applied to table rows of the current weather list that copies header column geometry
 * into each row and refreshes it in the adapter.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

import java.util.function.Consumer;

/** Gives each row the widths of the header's six value columns (0 when hidden) and its offset. */
public final class ItemStateUpdater implements Consumer {
    public final CurrentWeatherListFragment fragment;

    public ItemStateUpdater(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        TableRowItem row = (TableRowItem) obj;
        for (int i = 0; i < 6; i++) {
            // Header cell 0 is skipped: cells 1 to 6 give row widths 0 to 5, so cell 3 sets
            // columnWidths[2].
            View header = fragment.cells.get(i + 1).view;
            row.columnWidths.set(i, header.getVisibility() == View.GONE ? 0 : header.getWidth());
        }
        row.setScrollPosition(fragment.scrollOffset);
        fragment.adapter.notifyItemChanged(fragment.adapter.items.indexOf(row));
    }
}
