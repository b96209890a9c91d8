package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;
import ch.admin.meteoswiss.animations.WebcamStationModel;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;
import ch.admin.meteoswiss.shared.map.WebcamLayerInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function1, Function2 {
	public final int kind;
	public final Object data;

	public DispatchFunction(int i) {
		this.kind = i;
		this.data = null;
	}

	public DispatchFunction(int i, Object data) {
		this.kind = i;
		this.data = data;
	}

	/**
	 * kind 0 folds an enabled flag over entries. Any other kind loads webcam previews into the
	 * fragment's holder.
	 */
	@Override
	public final Object invoke(Object arg) {
		boolean newValue;
		int kind = this.kind;
		Object data = this.data;
		switch (kind) {
			case 0:
				BooleanHolder accumulator = (BooleanHolder) data;
				StoreEntry entry = (StoreEntry) arg;
				// Once the accumulator is true it stays true. The return value is its negation, so it
				// is false from the first enabled entry on. Every entry must be a SentinelEntry.
				if (!accumulator.value) {
					if (!((SentinelEntry) entry).enabled) {
						newValue = false;
					} else {
						newValue = true;
					}
				} else {
					newValue = true;
				}

				accumulator.value = newValue;
				return newValue ^ true;
			default:
				CurrentWeatherMapFragment fragment = (CurrentWeatherMapFragment)data;
				WebcamOverviewModel overviewModel = (WebcamOverviewModel)arg;
				WebcamDataHolder holder = (WebcamDataHolder)fragment.webcamDataProvider.getValue();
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

				WebcamLayerInterface layer = fragment.webcamLayer;
				// With no layer the data is still stored, but nothing is notified.
				if (layer != null) {
					layer.newDataAvailable();
				}

				return Unit.INSTANCE;
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Kind 0 indexes the source by an Integer. Any other kind returns the entry's value and
		// ignores the first argument.
		switch (this.kind) {
			case 0:
				return ((IndexedSource) obj).get((Integer) obj2);
			default:
				ValueMatcher valueMatcher = (ValueMatcher) obj;
				return ((TaggedValue.Entry) obj2).value;
		}
	}
}
