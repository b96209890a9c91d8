package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * State of the pollen measurement map that outlives its view: the selected tab (a
 * GraphMeasurementType index, 1 to start), the measurement time and each tab's colour.
 */
public final class PollenMeasurementViewModel extends ViewModel {
    /**
     * The value of the layer's "measurementType" state for tabs 1 to 7: the measurement keys of
     * the GraphMeasurementTypes, in their order.
     */
    public static final String[] MEASUREMENT_TYPE_NAMES = {"betu", "fagu", "quer", "alnu", "frax", "poac", "cory"};

    public final MutableLiveData<Integer> selectedTabLiveData = new MutableLiveData<>(1);
    public final MutableLiveData<Long> timestampLiveData = new MutableLiveData<>();
    public final HashMap<Integer, Integer> colorByTab = new HashMap<>();
}
