package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class BlogViewDurationDefinition extends UserMetric {
    public static final BlogViewDurationDefinition INSTANCE = new BlogViewDurationDefinition();
    public static final ItemFilter FILTER;
    public static final String NAME = "blogView";

    static {
        // sums each blog's duration steps and emits one event per 10-second step, capped at 3 minutes
        ItemFilter stepExpander = new ItemFilter() {
            @Override
            public final CombinedFilter and(ItemFilter other) {
                return new CombinedFilter(this, other);
            }

            @Override
            public final EventBatch apply(EventBatch batch) {
                // Events are grouped by blogId in first-seen order. Events without one share the
                // "unknown" group.
                Iterable events = batch.events;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object next : events) {
                    String str = ((AppInsightsEvent) next).properties.get("blogId");
                    if (str == null) {
                        str = "unknown";
                    }
                    Object obj = linkedHashMap.get(str);
                    if (obj == null) {
                        obj = new ArrayList();
                        linkedHashMap.put(str, obj);
                    }
                    ((List) obj).add(next);
                }
                ArrayList arrayList = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Iterable group = (List) entry.getValue();
                    Iterator it = group.iterator();
                    Iterable summed;
                    if (!it.hasNext()) {
                        summed = EmptyItems.INSTANCE;
                    } else {
                        // The first event keeps its step. Each later event's step becomes its own
                        // step plus the previous result, giving running totals: 10, 5, 20 → 10,
                        // 15, 35. A missing or unparsable step counts as 0.
                        Object next2 = it.next();
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
                        arrayList2.add(next2);
                        while (it.hasNext()) {
                            AppInsightsEvent event = (AppInsightsEvent) it.next();
                            String str2 = ((AppInsightsEvent) next2).properties.get("blogViewDurationStep");
                            Integer previousStep;
                            int intValue;
                            if (str2 != null && (previousStep = NumberParsing.parseIntOrNull(str2)) != null) {
                                intValue = previousStep;
                            } else {
                                intValue = 0;
                            }
                            String str3 = event.properties.get("blogViewDurationStep");
                            Integer currentStep;
                            int intValue2;
                            if (str3 != null && (currentStep = NumberParsing.parseIntOrNull(str3)) != null) {
                                intValue2 = currentStep;
                            } else {
                                intValue2 = 0;
                            }
                            int sum = intValue + intValue2;
                            Map map = event.properties;
                            String valueOf = String.valueOf(sum);
                            map.getClass();
                            Map stepProperties;
                            // A new map is built instead of changing the event's own map. An empty
                            // map becomes a one-entry map.
                            if (map.isEmpty()) {
                                stepProperties = Collections.singletonMap("blogViewDurationStep", valueOf);
                            } else {
                                AbstractMap copy = new LinkedHashMap(map);
                                copy.put("blogViewDurationStep", valueOf);
                                stepProperties = copy;
                            }
                            next2 = AppInsightsEvent.copy(event, 0L, stepProperties, null, null, null, null, 2031);
                            arrayList2.add(next2);
                        }
                        summed = arrayList2;
                    }
                    CollectionUtils4.addAll(arrayList, summed);
                }
                // Every running total, not only the last one per blog, is expanded into its own
                // run of events.
                ArrayList<AppInsightsEvent> arrayList3 = new ArrayList<>();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    AppInsightsEvent summedEvent = (AppInsightsEvent) it2.next();
                    String str4 = summedEvent.properties.get("blogViewDurationStep");
                    Integer totalStep;
                    int intValue3;
                    if (str4 != null && (totalStep = NumberParsing.parseIntOrNull(str4)) != null) {
                        intValue3 = totalStep;
                    } else {
                        intValue3 = 0;
                    }
                    long total = intValue3;
                    TimeUnits.Factory factory = TimeUnits.FACTORY;
                    DurationScale seconds = DurationScale.SECONDS;
                    // The total is divided by one second's whole value and capped at three
                    // minutes, i.e. 180 seconds.
                    long stepCount = total / TimeUnits.wholeValue(Durations.of(1, seconds));
                    long limit = TimeUnits.toLong(Durations.of(3, DurationScale.MINUTES), seconds);
                    if (stepCount > limit) {
                        stepCount = limit;
                    }
                    // One event is produced per 10-second mark starting at 0, with the mark as its
                    // step.
                    LongSteps steps = MathUtils3.step(new LongSpan(0L, stepCount), TimeUnits.toLong(Durations.of(10, seconds), seconds));
                    ArrayList expanded = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
                    Iterator iterator = steps.iterator();
                    while (((LongStepIterator) iterator).hasMore) {
                        long nextLong = ((LongStepIterator) iterator).nextLong();
                        Map map2 = summedEvent.properties;
                        String valueOf2 = String.valueOf(nextLong);
                        map2.getClass();
                        Map stepProperties2;
                        if (map2.isEmpty()) {
                            stepProperties2 = Collections.singletonMap("blogViewDurationStep", valueOf2);
                        } else {
                            LinkedHashMap copy2 = new LinkedHashMap(map2);
                            stepProperties2 = copy2;
                            copy2.put("blogViewDurationStep", valueOf2);
                        }
                        expanded.add(AppInsightsEvent.copy(summedEvent, 0L, stepProperties2, null, null, null, null, 2031));
                    }
                    CollectionUtils4.addAll(arrayList3, expanded);
                }
                // A batch that yields no events, such as an empty one, gives null instead of an
                // empty batch.
                if (!arrayList3.isEmpty()) {
                    return new EventBatch(batch.name, batch.info, arrayList3);
                }
                return null;
            }
        };
        ItemFilter.Filters filters = ItemFilter.instance;
        String[] keys = {"blogId", "blogTitle", "blogViewDurationStep"};
        filters.getClass();
        // The expander is combined with a QuadrantRuleFilter on "blogCategory" and the three keys
        // above, then with the pending filter.
        FILTER = new CombinedFilter(stepExpander, new QuadrantRuleFilter("blogCategory", keys)).and(ItemFilter.Filters.pending);
    }

    @Override
    public final String metricName() {
        return NAME;
    }

    @Override
    public final ItemFilter filter() {
        return FILTER;
    }
}
