/*
 * Shows a warn-region map for a single warning type: the header shows that type's name and the map
 * bounds get no extra top or bottom padding.
 */
package ch.admin.meteoswiss;

import warnings.WarnTypeNames;

import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.util.ArrayList;

/**
 * Displays warnings for a single warning type
 */

public class DangersMapSingleFragment extends DangersMapRegionsBaseFragment {

    public static DangersMapSingleFragment newInstance(String warnings_url, ArrayList<Integer> selectedWarntypes) {
        return withArguments(new DangersMapSingleFragment(), warnings_url, selectedWarntypes);
    }

    @Override
    public void onMapReady(MapViewRenderer mapView) {
        super.onMapReady(mapView);
        mapView.setBoundsPaddingTop(0);
        mapView.setBoundsPaddingBottom(0);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_overview_map_single;
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        // Uses the first entry of the argument list; an empty list throws here.
        final Integer warnType = getWarnTypes().get(0);
        final String warnTypeAsString = WarnTypeNames.getName(warnType, getResources());
        ToolbarHelper.getHeader(this).setText(warnTypeAsString);
    }
}
