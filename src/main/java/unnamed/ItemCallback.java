/*
 * Click listener for one row of the current weather list. Each tap builds a new detail fragment
 * whose arguments carry the station id, the row's cell type as the tab and no pivot. It then
 * pushes that fragment from the list fragment's activity through MapControllerHelper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

/** A tap on a current weather table row opens that station's detail on the row's measurement tab. */
public final class ItemCallback implements View.OnClickListener {
    public final CurrentWeatherListFragment fragment;
    public final String stationId;
    public final int cellType;

    public ItemCallback(CurrentWeatherListFragment fragment, String stationId, int cellType) {
        this.fragment = fragment;
        this.stationId = stationId;
        this.cellType = cellType;
    }

    @Override
    public final void onClick(View view) {
        WeatherstationFragment detailFragment = new WeatherstationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("stationid", stationId);
        arguments.putInt("tab", cellType);
        // The pivot key is stored with a null value, so the argument bundle contains the key even
        // though it holds nothing.
        arguments.putParcelable("pivot", null);
        detailFragment.setArguments(arguments);
        MapControllerHelper.pushMapControllerFragment(fragment.getActivity(), detailFragment, false);
    }
}
