/*
 * Defines the blogView metric, whose filter turns raw blog events into per-blog cumulative
 * duration steps. Each step is expanded into a run of copies tagged 0, 10, 20 and so on, and the
 * result is handed to a QuadrantRuleFilter keyed on blogCategory and then to
 * ItemFilter.Filters.pending. The anonymous stepExpander does the grouping, summing and expansion
 * in three passes over the batch. INSTANCE exposes the name and the shared FILTER through the
 * UserMetric overrides.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class BlogViewDurationDefinition extends UserMetric {
    public static final BlogViewDurationDefinition INSTANCE = new BlogViewDurationDefinition();
    /**
     * Built once in the static block; every call to getDescriptor returns this same chained
     * instance.
     */
    public static final ItemFilter FILTER;
    /**
     * Returned by getName as the metric's identifier.
     */
    public static final String NAME = "blogView";

    static {
        // sums each blog's duration steps and emits one event per 10-second step, capped at 3 minutes
        ItemFilter stepExpander = new ItemFilter() {
            @Override
            public final ChainedItemFilter then(ItemFilter other) {
                // Chaining keeps this filter first, so its output feeds the next filter.
                return new ChainedItemFilter(this, other);
            }

            @Override
            public final EventGroup filter(EventGroup batch) {
                // Pass one groups the batch's events by blogId, pass two rewrites each group into
                // running totals, and pass three expands every total into step copies.
                Iterable events = batch.events;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The LinkedHashMap keeps blogs in first-appearance order, and events lacking a
                // blogId share the "unknown" group.
                for (Object next : events) {
                    String str = ((AppInsightsEvent) next).tags.get("blogId");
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
                        summed = CollectionsKt.emptyList();
                    } else {
                        // The first event of a group passes through untouched, and next2 then
                        // always holds the previous output, so each later event gets the sum of
                        // everything before it: steps 4000, 3000, 5000 become 4000, 7000, 12000.
                        Object next2 = it.next();
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(group, 10));
                        arrayList2.add(next2);
                        while (it.hasNext()) {
                            AppInsightsEvent event = (AppInsightsEvent) it.next();
                            String str2 = ((AppInsightsEvent) next2).tags.get("blogViewDurationStep");
                            Integer previousStep;
                            int intValue;
                            // A missing or non-numeric blogViewDurationStep counts as 0 on either
                            // side of the sum.
                            if (str2 != null && (previousStep = StringsKt.toIntOrNull(str2)) != null) {
                                intValue = previousStep;
                            } else {
                                intValue = 0;
                            }
                            String str3 = event.tags.get("blogViewDurationStep");
                            Integer currentStep;
                            int intValue2;
                            if (str3 != null && (currentStep = StringsKt.toIntOrNull(str3)) != null) {
                                intValue2 = currentStep;
                            } else {
                                intValue2 = 0;
                            }
                            int sum = intValue + intValue2;
                            Map map = event.tags;
                            String valueOf = String.valueOf(sum);
                            map.getClass();
                            Map stepProperties;
                            // Tags are copied into a new map instead of changed in place, so the
                            // original event keeps its own step value.
                            if (map.isEmpty()) {
                                stepProperties = Collections.singletonMap("blogViewDurationStep", valueOf);
                            } else {
                                AbstractMap copy = new LinkedHashMap(map);
                                copy.put("blogViewDurationStep", valueOf);
                                stepProperties = copy;
                            }
                            next2 = event.copy(event.id, event.measurement, event.timestamp, event.scopeId, stepProperties, event.stringFields, event.intFields, event.doubleFields, event.booleanFields, event.state, event.storageType);
                            arrayList2.add(next2);
                        }
                        summed = arrayList2;
                    }
                    // Every running total is kept, not just the last one, so a group of three
                    // events produces three summed events.
                    CollectionsKt.addAll(arrayList, summed);
                }
                ArrayList<AppInsightsEvent> arrayList3 = new ArrayList<>();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    AppInsightsEvent summedEvent = (AppInsightsEvent) it2.next();
                    String str4 = summedEvent.tags.get("blogViewDurationStep");
                    Integer totalStep;
                    int intValue3;
                    if (str4 != null && (totalStep = StringsKt.toIntOrNull(str4)) != null) {
                        intValue3 = totalStep;
                    } else {
                        intValue3 = 0;
                    }
                    long total = intValue3;
                    TimeUnit seconds = TimeUnit.SECONDS;
                    // The step value is divided by one second in milliseconds and capped at 180,
                    // the number of seconds in three minutes: a step of 12000 gives 12, and one of
                    // 500000 gives 500, capped to 180.
                    long stepCount = total / seconds.toMillis(1);
                    long limit = seconds.convert(3, TimeUnit.MINUTES);
                    if (stepCount > limit) {
                        stepCount = limit;
                    }
                    // The range is inclusive and advances by 10: a count of 12 yields copies
                    // tagged 0 and 10, a count of 9 only 0, and a negative count none.
                    LongProgression steps = RangesKt.step(new LongRange(0L, stepCount), seconds.convert(10, seconds));
                    ArrayList expanded = new ArrayList(CollectionsKt.collectionSizeOrDefault(steps, 10));
                    kotlin.collections.LongIterator iterator = steps.iterator();
                    while (iterator.hasNext()) {
                        long nextLong = iterator.nextLong();
                        Map map2 = summedEvent.tags;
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
                        expanded.add(summedEvent.copy(summedEvent.id, summedEvent.measurement, summedEvent.timestamp, summedEvent.scopeId, stepProperties2, summedEvent.stringFields, summedEvent.intFields, summedEvent.doubleFields, summedEvent.booleanFields, summedEvent.state, summedEvent.storageType));
                    }
                    CollectionsKt.addAll(arrayList3, expanded);
                }
                // Returns null instead of an empty group when nothing was produced, which happens
                // for an empty batch or when every total is at or below -1000.
                if (!arrayList3.isEmpty()) {
                    return new EventGroup(batch.id, batch.info, arrayList3);
                }
                return null;
            }
        };
        ItemFilter.Filters filters = ItemFilter.FILTERS;
        String[] keys = {"blogId", "blogTitle", "blogViewDurationStep"};
        filters.getClass();
        // Events leave the expander first, then pass the blogCategory rule filter with the three
        // listed tag keys, then the pending filter.
        FILTER = new ChainedItemFilter(stepExpander, new QuadrantRuleFilter("blogCategory", keys)).then(ItemFilter.Filters.pending);
    }

    @Override
    public final String getName() {
        return NAME;
    }

    @Override
    public final ItemFilter getDescriptor() {
        return FILTER;
    }
}
