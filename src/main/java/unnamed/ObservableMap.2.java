package unnamed;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ObservableMap extends Map, KMappedMarker, PersistentEntries, LocalValueMap {
    @Override
    default Object resolve(FlowSink sink) {
        return LocalValueLookup.read(this, sink);
    }

    PersistentLocalMap.Builder builder();

    PersistentLocalMap withEntry(FlowSink key, ValueState value);
}
