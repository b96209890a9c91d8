/*
 * Reduces an AlertBatch to one alert per group, grouping alerts first by the calendar day of their
 * timestamp, then by the values of a chosen set of attributes. apply builds that set from
 * attributeName plus attributeNames, buckets the alerts by day, and within each day drops any
 * bucket that holds a CONSUMED alert. Insertion-ordered maps keep days and buckets in first-seen
 * order, so the output follows the input. A batch with nothing left yields null instead of an
 * empty batch.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VisibleAlertFilter implements AlertBatchTransform {
    public final String attributeName;
    public final String[] attributeNames;

    public VisibleAlertFilter(String attributeName, String[] attributeNames) {
        this.attributeName = attributeName;
        this.attributeNames = attributeNames;
    }

    @Override
    public final AlertBatch apply(AlertBatch batch) {
        // Duplicate names between attributeName and attributeNames collapse in the set, so each
        // attribute counts once.
        Set set = SetBuilders.plus(SetBuilders.setOf(this.attributeName), (Iterable) ArrayViews.asIterable(this.attributeNames));
        Iterable alerts = batch.alerts;
        // Group the alerts by calendar day
        LinkedHashMap byDay = new LinkedHashMap<>();
        for (Object element : alerts) {
            Alert alert = (Alert) element;
            Timestamp reference = Timestamp.DEFAULT;
            Timestamp time = ((Timestamp.Parser) null).parse(alert.timestamp);
            // The day is taken in the default zone, so two alerts on the same instant-day may
            // split if the zone's date differs.
            CalendarDate day = TimeConversions.toLocalDateTime(time, ZoneRef.DEFAULT).getDate();
            Object group = byDay.get(day);
            if (group == null) {
                group = new ArrayList<>();
                byDay.put(day, group);
            }
            ((List) group).add(element);
        }
        ArrayList<Alert> result = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) byDay.entrySet()) {
            Iterable dayAlerts = (List) entry.getValue();
            // Within one day, group by the values of the selected attributes
            LinkedHashMap byAttributes = new LinkedHashMap<>();
            for (Object element : dayAlerts) {
                Map<String, String> attributes = ((Alert) element).attributes;
                // The key keeps only selected attributes; alerts lacking all of them share the
                // empty-map key, and Map equality by content means attribute order does not split
                // groups.
                AbstractMap selected = new LinkedHashMap<>();
                for (Map.Entry attribute : attributes.entrySet()) {
                    if (set.contains((String) attribute.getKey())) {
                        selected.put(attribute.getKey(), attribute.getValue());
                    }
                }
                Object group = byAttributes.get(selected);
                if (group == null) {
                    group = new ArrayList<>();
                    byAttributes.put(selected, group);
                }
                ((List) group).add(element);
            }
            // A group with any consumed alert is dropped; otherwise one alert represents it
            ArrayList kept = new ArrayList<>();
            for (Map.Entry groupEntry : (Set<Map.Entry>) byAttributes.entrySet()) {
                List group = (List) groupEntry.getValue();
                Alert chosen;
                found: {
                    noneConsumed: {
                        // Every group was created holding one alert, so the iteration path is the
                        // one taken; a single CONSUMED alert makes chosen null and drops the whole
                        // group.
                        if (group == null || !group.isEmpty()) {
                            Iterator iterator = group.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break noneConsumed;
                                }
                            } while (((Alert) iterator.next()).state != AlertState.CONSUMED);
                            chosen = null;
                            break found;
                        }
                    }
                    // Groups without a consumed alert are reduced to one alert by
                    // pickRepresentative, and a null result from it adds nothing.
                    chosen = (Alert) ListUtils.pickRepresentative(group);
                }
                if (chosen != null) {
                    kept.add(chosen);
                }
            }
            CollectionAdders.addAll(result, kept);
        }
        // For example, one day with x=1 alerts, one of them consumed, and one x=2 alert keeps just
        // the x=2 alert; if every group is dropped, null is returned.
        if (result.isEmpty()) {
            return null;
        }
        String id = batch.id;
        AlertSource source = batch.source;
        // The new batch keeps the input's id and source and carries only the kept alerts.
        return new AlertBatch(id, source, result);
    }
}
