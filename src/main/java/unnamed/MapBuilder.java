/*
 * Builds a map from each configured endpoint's name to that endpoint. A LinkedHashMap keeps
 * iteration in endpoint order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class MapBuilder implements Function0<Map<String, UserMetric>> {
    public final AppConfig config;

    public MapBuilder(AppConfig config) {
        this.config = config;
    }

    @Override
    public final Map<String, UserMetric> invoke() {
        Iterable endpoints = this.config.endpoints;
        // The capacity comes from the collection size, or 10 when the iterable's size is unknown,
        // and is never below 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(endpoints, 10));
        Map destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

        for (Object element : endpoints) {
            // An endpoint whose name is already present replaces the earlier one, so the last
            // duplicate wins.
            destination.put(((UserMetric) element).getName(), element);
        }

        return destination;
    }
}
