package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ObservableMap {
	public final LinkedHashMap values;
	public final LinkedHashMap extras;
	public final LinkedHashMap observers;
	public final LinkedHashMap streams;
	public final MapStateProvider provider;

	/**
	 * The given map is copied into a new LinkedHashMap, so it keeps its order; the other maps
	 * start empty.
	 */
	public ObservableMap(Map<String, ? extends Object> map) {
		values = new LinkedHashMap<>(map);
		extras = new LinkedHashMap<>();
		this.observers = new LinkedHashMap<>();
		streams = new LinkedHashMap<>();
		provider = new MapStateProvider(this);
	}

	// Stores the value and pushes it to any observer or stream registered for the key.
	public final void set(Object value, String key) {
		// The value is stored before observer and stream are told, so both see the map already
		// updated.
		values.put(key, value);
		MutableValue observer = (MutableValue) this.observers.get(key);
		if (observer != null) {
			observer.setValue(value);
		}
		MutableValue stream = (MutableValue) streams.get(key);
		if (stream != null) {
			stream.setValue(value);
		}
	}
}
