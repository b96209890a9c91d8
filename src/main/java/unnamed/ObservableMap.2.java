package unnamed;

import java.util.Map;

public interface ObservableMap extends Map, ReadOnlyIterable, PersistentEntries, LocalValueMap {
    @Override
    default Object resolve(FlowSink sink) {
        return LocalValueLookup.read(this, sink);
    }

    PersistentLocalMap.Builder builder();

    PersistentLocalMap withEntry(FlowSink key, ValueState value);
}
