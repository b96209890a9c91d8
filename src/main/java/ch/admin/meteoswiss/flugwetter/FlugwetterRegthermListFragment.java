package ch.admin.meteoswiss.flugwetter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import ca.StationListAdapter;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;

import g5.Dialogs;

import java.util.Arrays;
import java.util.Comparator;

import l5.RegthermStation;

import v4.StationItem;

import unnamed.ToolbarHolder;

/**
 * Lists every RegthermStation sorted by its localized title. Tapping a station opens its detail
 * screen.
 */
public class FlugwetterRegthermListFragment extends Fragment {
    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_generic_list;
    }

    @Override
    public void onSetupViews() {
        final ToolbarHolder headerBar = MapControllerHelper.createToolbarHolder(this);
        headerBar.setTitle(R.string.flugwetter_overview_title);
        headerBar.setSubtitle(this.getString(R.string.flugwetter_overview_regtherm));
        StationListAdapter adapter = new StationListAdapter(requireContext());
        this.populateList(adapter);
        RecyclerView view = this.findViewById(R.id.generic_recyclerview);
        view.setAdapter(adapter);
        DividerItemDecoration did = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        did.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.foreground_divider));
        view.addItemDecoration(did);
        // The info dialog is shown each time the views are set up.
        Dialogs.showInfo(getContext(), getString(R.string.flugwetter_overview_regtherm), getString(R.string.flugwetter_overview_subtitle));
        AnalyticsTracker.trackScreen(FlugwetterRegthermListFragment.this, "Regtherm");
    }

    public final void populateList(StationListAdapter adapter) {
        // The sort key is the localized title, so the order follows the current language. String's
        // natural ordering is case-sensitive and not locale-aware collation.
        Arrays.stream(RegthermStation.values())
                .sorted(Comparator.comparing(this::getStationTitle))
                .forEach(station -> this.addStationItem(adapter, station));
    }

    private void addStationItem(StationListAdapter adapter, RegthermStation station) {
        adapter.addItem(new StationItem(station, this.stationClickListener(station)));
    }

    /**
     * Each listener captures its own station, so one instance is needed per row.
     */
    public final View.OnClickListener stationClickListener(RegthermStation station) {
        return (view) -> this.onStationClicked(station, view);
    }

    private void onStationClicked(RegthermStation station, View view) {
        MapControllerHelper.pushMapControllerFragment(getActivity(), FlugwetterRegthermFragment.newInstance(station), true);
    }

    private String getStationTitle(RegthermStation station) {
        return getString(station.titleRes());
    }
}
