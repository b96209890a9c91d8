package ch.admin.meteoswiss.v3.dangers;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.home.model.WarningsDto;
import ch.admin.meteoswiss.v3.map.MapUpdateTimeView;
import ch.admin.meteoswiss.v3.map.MeteoMapView;

import io.ralmetra.mapscore.shared.map.MapCameraInterface;
import io.ralmetra.mapscore.shared.map.MapInterface;

import java.util.ArrayList;

import unnamed.ScreenId;
import unnamed.SurveyEvents;
import unnamed.WarningTexts;

public class DangersMapSingleFragment extends DangersMapRegionsBaseFragment {

    public static DangersMapSingleFragment newInstance(String selectedId, ArrayList<Integer> warnTypes, Integer dangerType) {
        DangersMapSingleFragment fragment = new DangersMapSingleFragment();
        // warnTypes must not be null; a NullPointerException is thrown here otherwise.
        warnTypes.getClass();
        DangersMapRegionsBaseFragment.newInstance(fragment, selectedId, warnTypes, dangerType, null);
        return fragment;
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_dangers_map_single;
    }

    @Override
    public final void onSetupViews() {
        super.onSetupViews();
        // Only the first warn type sets the title and the tracked screen; an empty list throws
        // here.
        int warnType = (Integer) getWarnTypes().get(0);
        String title = WarningTexts.getWarnTypeName(warnType, getResources());
        MapControllerHelper.createToolbarHolder(this).setTitle(title);
        ScreenId screenId;
        // Codes 8 to 12 map to tracked screens; any other code still sets the title but records no
        // navigation event.
        switch (warnType) {
            case 10:
                screenId = ScreenId.GEFAHREN_WALDBRAND;
                break;
            case 8:
                screenId = ScreenId.GEFAHREN_LAWINEN;
                break;
            case 9:
                screenId = ScreenId.GEFAHREN_AKTUELLE_ERDBEBEN;
                break;
            case 12:
                screenId = ScreenId.GEFAHREN_TROCKENHEIT;
                break;
            case 11:
                screenId = ScreenId.GEFAHREN_HOCHWASSER;
                break;
            default:
                screenId = null;
                break;
        }
        if (screenId != null) {
            SurveyEvents.trackNavigation(screenId);
        }
    }

    @Override
    public void onDataReady(WarningsDto warningsDto) {
        super.onDataReady(warningsDto);
        String selectedId = this.selectedId;
        // Warnings for the selection load only once id, region id and name are all known.
        if (selectedId != null) {
            String selectedRegionId = this.selectedRegionId;
            if (selectedRegionId != null) {
                String selectedName = this.selectedName;
                if (selectedName != null) {
                    loadWarnings(selectedId, selectedName, selectedRegionId);
                }
            }
        }
        // The update time is refreshed on every result, whether or not a selection exists.
        Long capTime = warningsDto.getUpdateTime();
        MapUpdateTimeView timeView = findViewById(R.id.map_update_time_view);
        timeView.setUpdateTime(capTime);
    }

    @Override
    public void onMapAttached(MeteoMapView mapView) {
        super.onMapAttached(mapView);
        MapInterface mapInterface = mapView.getMapInterface();
        // Bottom padding is reset to zero; without a map interface or camera the step is skipped.
        MapCameraInterface camera = mapInterface != null ? mapInterface.getCamera() : null;
        if (camera != null) {
            camera.setPaddingBottom(0f);
        }
    }
}
