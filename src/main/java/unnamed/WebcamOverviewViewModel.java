/*
 * View model that keeps the webcam overview screen's state in live data: column count, selected
 * states, timestamp, refresh flag, loaded model and last error. loadWebcams creates and starts a
 * cached file loader on its first call, and later calls re-emit the value already loaded.
 * onCleared cancels that loader's request.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.admin.meteoswiss.net.model.WebcamOverviewModel;

public class WebcamOverviewViewModel extends ViewModel {

    /**
     * These are the keys of the selectable states. The selected default is the first entry and the
     * secondary default is the third.
     */
    public static final String[] stateKeys = new String[]{
            "stateTemperature",
            "stateSunshine",
            "statePrecipitation",
            "stateWind",
            "statePressure",
            "stateHumidity",
            "stateSnow",
            "stateGlobalRadiation"
    };

    public final MutableLiveData<Integer> columns = new MutableLiveData<>(1);
    public final MutableLiveData<String> selectedState = new MutableLiveData<>("stateTemperature");
    public final MutableLiveData<String> secondaryState = new MutableLiveData<>("statePrecipitation");
    public final MutableLiveData<Long> timestamp = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    public final MutableLiveData<WebcamOverviewModel> webcamOverviewLiveData = new MutableLiveData<>();
    public final MutableLiveData<Exception> errorLiveData = new MutableLiveData<>();
    public int pageCount = 1;
    public int maxPages = 1;
    public CachedFileLoader<WebcamOverviewModel> webcamOverview;

    @Override
    public final void onCleared() {
        RequestManager.cancel(webcamOverview);
    }

    public final void loadWebcams() {
        if (webcamOverview == null) {
            // The loader is created only once. Its field being non-null is what makes later calls
            // skip a new request.
            webcamOverview = new CachedFileLoader<>(new UrlRequest("https://static.weather-service.example/v1/webcam_overview.json"), WebcamOverviewModel.class);
            // A successful load goes to a CallbackDispatcher built with 1 and this view model, and
            // an error is written straight into errorLiveData.
            RequestManager.load(webcamOverview, new CallbackDispatcher(1, this), errorLiveData::setValue, null);
        } else if (webcamOverviewLiveData.getValue() != null) {
            MutableLiveData<WebcamOverviewModel> mutableLiveData = webcamOverviewLiveData;
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
    }
}
