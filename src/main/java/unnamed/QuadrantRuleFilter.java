/*
 * Narrows an EventGroup to representative events. It builds the key list from groupKey followed by
 * extraKeys, sorts events by timestamp, and keeps the first event for each distinct set of values
 * under those keys. It then drops events missing any key, and returns null when none remain or a
 * new group with the same id and info otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class QuadrantRuleFilter implements ItemFilter {

    public final String groupKey;

    public final String[] extraKeys;

    public QuadrantRuleFilter(String groupKey, String[] extraKeys) {
        this.groupKey = groupKey;
        this.extraKeys = extraKeys;
    }

    @Override
    public final EventGroup filter(EventGroup data) {
        Collection groupKeys = CollectionsKt.listOf(groupKey);
        List<String> keys = new ArrayList<>(groupKeys.size() + extraKeys.length);
        keys.addAll(groupKeys);
        CollectionsKt.addAll(keys, extraKeys);

        // Keep one event per distinct combination of the selected key values
        List<AppInsightsEvent> distinctEvents = new ArrayList<>();
        // Sorting ascending by timestamp means the earliest event wins each combination.
        Iterable sortedEvents = CollectionsKt.sortedWith(data.events, new TimestampComparator());
        Set seen = new HashSet();

        for (Iterator iter = sortedEvents.iterator(); iter.hasNext(); ) {
            AppInsightsEvent event = (AppInsightsEvent) iter.next();
            // On a key present in both maps, the intFields value replaces the tags value.
            Map allProps = MapsKt.plus(event.tags, event.intFields);
            Map filtered = new LinkedHashMap();

            for (Iterator keyIter = allProps.entrySet().iterator(); keyIter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) keyIter.next();
                if (keys.contains((String) entry.getKey())) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }

            // Set membership uses map equality, so events holding none of the keys all share one
            // empty map and only the first survives. Example with keys q,r: A(t=1,q=1,r=2) kept,
            // B(t=2,q=1,r=2) dropped, C(t=3,q=1) kept here.
            if (seen.add(filtered)) {
                distinctEvents.add(event);
            }
        }

        // Drop events that lack a value for any of the keys
        List<AppInsightsEvent> resultEvents = new ArrayList<>();

        for (Iterator iter = distinctEvents.iterator(); iter.hasNext(); ) {
            AppInsightsEvent event = (AppInsightsEvent) iter.next();
            Map props = MapsKt.plus(event.tags, event.intFields);

            // Stays true only when every key has a non-null value, so C from the example above is
            // dropped here and the result is [A].
            boolean containsNull = true;
            for (String key : keys) {
                if (props.get(key) == null) {
                    containsNull = false;
                    break;
                }
            }
            if (containsNull) {
                resultEvents.add(event);
            }
        }

        if (resultEvents.isEmpty()) {
            return null;
        } else {
            return new EventGroup(data.id, data.info, resultEvents);
        }
    }
}
