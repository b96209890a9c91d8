package unnamed;

import android.view.View;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

/**
 * A tap on the sorted column's header flips its order; a tap on another header sorts by that
 * column, ascending. The rows are sorted again and the choice is stored in the view model.
 */
public final class HeaderCellClickListener implements View.OnClickListener {
    public final CurrentWeatherListFragment fragment;
    public final HeaderCell cell;

    public HeaderCellClickListener(CurrentWeatherListFragment fragment, HeaderCell cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        HeaderCell old = fragment.selectedCell;
        if (old == cell) {
            cell.state = cell.state == 1 ? 2 : 1;
        } else {
            old.selected = false;
            old.state = 3;
            old.applyState(3);
            cell.selected = true;
            cell.state = 1;
            fragment.selectedCell = cell;
        }
        cell.applyState(cell.state);
        fragment.webcamOverviewViewModel.pageCount = cell.index;
        fragment.webcamOverviewViewModel.maxPages = cell.state;
        Integer column = fragment.webcamOverviewViewModel.columns.getValue();
        if (fragment.model != null && column != null) {
            fragment.populateList(column, cell, true);
        }
    }
}
