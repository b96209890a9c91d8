package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObservableMap extends Map, KMappedMarker, PersistentEntries, LocalValueMap {
    @Override
    default Object resolve(FlowSink sink) {
        return LocalValueLookup.read(this, sink);
    }

    PersistentLocalMap.Builder builder();

    PersistentLocalMap withEntry(FlowSink key, ValueState value);

    /**
     * The other class of this name: a map of values whose keys may have an observer and a stream.
     */
    final class Values {
        public final LinkedHashMap values;
        public final LinkedHashMap extras;
        public final LinkedHashMap observers;
        public final LinkedHashMap streams;
        public final MapStateProvider provider;

        /**
         * The given map is copied into a new LinkedHashMap, so it keeps its order; the other maps
         * start empty.
         */
        public Values(Map<String, ? extends Object> map) {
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
}
