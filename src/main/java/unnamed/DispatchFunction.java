package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;
import ch.admin.meteoswiss.animations.WebcamStationModel;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;
import ch.admin.meteoswiss.shared.map.WebcamLayerInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A loaded webcam overview on the current weather map: the stations' preview images go to the
 * webcam layer's data, and the layer is told of the new data.
 */
public final class DispatchFunction implements Function1<WebcamOverviewModel, Unit> {
	public final int kind;
	public final Object data;

	public DispatchFunction(int i, Object data) {
		this.kind = i;
		this.data = data;
	}

	@Override
	public final Unit invoke(WebcamOverviewModel arg) {
		CurrentWeatherMapFragment fragment = (CurrentWeatherMapFragment)data;
		WebcamOverviewModel overviewModel = arg;
		WebcamDataProvider holder = fragment.getWebcamDataProvider();
		List stations = overviewModel.getStations();
		// The map is replaced, not cleared, so stations from an earlier overview are dropped.
		// A null list leaves it empty, and for a duplicate station id the last entry wins.
		holder.stationMap = new HashMap<>();
		if (stations != null) {
			Iterator iterator = stations.iterator();

			while(iterator.hasNext()) {
				WebcamStationModel station = (WebcamStationModel)iterator.next();
				holder.stationMap.put(station.getStationId(), station.getPreviewBase64());
			}
		}

		WebcamLayerInterface layer = fragment.getWebcamLayer();
		// With no layer the data is still stored, but nothing is notified.
		if (layer != null) {
			layer.newDataAvailable();
		}

		return Unit.INSTANCE;
	}
}
