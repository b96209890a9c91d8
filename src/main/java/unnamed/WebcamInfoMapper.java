package unnamed;

import android.graphics.BitmapFactory;

import ch.admin.meteoswiss.animations.WebcamStationModel;
import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.shared.map.WebcamInfo;

import java.util.function.Function;

/**
 * Turns a WebcamStationModel into a map entry carrying station info, its image count and the
 * decoded preview. Clicks on the entry open the webcam's detail.
 */
public final class WebcamInfoMapper implements Function {

    public final CurrentWeatherListFragment fragment;

    public WebcamInfoMapper(CurrentWeatherListFragment currentWeatherListFragment) {
        this.fragment = currentWeatherListFragment;
    }

    @Override
    public final Object apply(Object webcamModel) {
        WebcamStationModel model = (WebcamStationModel) webcamModel;
        WebcamInfo info = new WebcamInfo(model.getStationId(), model.getStationName(), model.getLat(), model.getLon(), model.getCams().size());
        byte[] imageData = model.getPreviewBase64();
        // decodeByteArray returns null for bytes it cannot decode, and the entry then carries a
        // null bitmap.
        return new WebcamMapEntry(info, BitmapFactory.decodeByteArray(imageData, 0, imageData.length), new WebcamDataProvider(fragment));
    }
}
