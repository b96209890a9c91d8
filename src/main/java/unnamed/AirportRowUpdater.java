/*
 * Builds, when run, the push-registration row for one airport and hands it, with the airport's
 * region list, to the fragment's warning list. The row is a checkbox whose state is read from the
 * homescreen database and whose changes go to AirportPushCheckedListener, and clicks on the whole
 * row go to a listener holding the same checkbox. The fragment's WarningEntryAdapter is created on
 * the first run and reused after that. Each run replaces the adapter's entries, warning ids and
 * empty view, then shows the airport's MCH warn region name.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.map.WarnregionType;

import java.util.ArrayList;

public final class AirportRowUpdater implements Runnable {
    public final AirportMapCallbacks owner;
    public final String airportIdText;
    public final ArrayList regionIds;

    /** @noinspection unused*/
    public AirportRowUpdater(AirportMapCallbacks owner, String airportIdText, ArrayList regionIds) {
        this.owner = owner;
        this.regionIds = regionIds;
        this.airportIdText = airportIdText;
    }

    @Override
    public final void run() {
        FlugwetterAirportFragment airportFragment = owner.fragment;
        // airportIdText must be plain decimal text; otherwise Integer.valueOf throws
        // NumberFormatException before anything is inflated or registered.
        Integer airportId = Integer.valueOf(airportIdText);
        View coveredAreaView = airportFragment.getLayoutInflater().inflate(R.layout.item_airport_warnings_registration, null, false);
        CheckBox checkBox = (CheckBox) coveredAreaView.findViewById(R.id.airport_warning_checkbox);
        HomescreenDatabase homescreenDatabase = HomescreenDatabaseHolder.getInstance(airportFragment.getContext());
        String name = MetadataDatabaseProvider.get(airportFragment.getContext()).getWarnregionName(airportId, WarnregionType.MCH);
        // The stored state is set before the listener is attached, so this initial setChecked does
        // not reach AirportPushCheckedListener.
        checkBox.setChecked(homescreenDatabase.isAirportLakeRegisteredForPush(airportId.intValue()));
        checkBox.setOnCheckedChangeListener(new AirportPushCheckedListener(airportFragment, homescreenDatabase, airportId, name));
        coveredAreaView.setOnClickListener(new CheckBoxRowClickListener(checkBox));

        ArrayList<Integer> warnIds = new ArrayList<>();
        a5 adapterCallback = new a5(1, airportFragment);
        // The adapter lives on the fragment, so only the first run creates it, with start and end
        // times of zero; later runs reuse it and change only the fields set below.
        if (airportFragment.overlayPanel == null) {
            WarningEntryAdapter newAdapter = new WarningEntryAdapter(airportFragment.findViewGroupById(R.id.warnings_list), adapterCallback);
            newAdapter.startTime = 0L;
            newAdapter.endTime = 0L;
            airportFragment.overlayPanel = newAdapter;
        }
        String warnregionName = MetadataDatabaseProvider.get(airportFragment.getContext()).getWarnregionName(airportId, WarnregionType.MCH);
        WarningEntryAdapter adapter = airportFragment.overlayPanel;
        // Each run replaces the adapter's entries with this runnable's list and its warning ids
        // with a new empty list, and makes the checkbox row the adapter's empty view.
        adapter.entries = this.regionIds;
        adapter.warnIds = warnIds;
        adapter.emptyView = coveredAreaView;
        adapter.showMessage(warnregionName, null);
    }
}
