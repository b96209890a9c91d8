/*
 * Scores chart entries and stations. aggregateTopGroups groups entries, orders the groups by their
 * summed values and names the best entry of the first two groups. computeScores weights each input
 * by how close its calculated values are to those of a reference at the given point, merges the
 * weights by station name and scales them by the largest. Both group through insertion-ordered
 * LinkedHashMaps, so groups keep their first-seen order until sorted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class ScoreCalculator {

    /**
     * Every value in the returned map is the same groupScore, and only the keys depend on the
     * entries.
     */
    public static Map aggregateTopGroups(ArrayList arrayList, double groupScore, Function1 function1) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Object obj : arrayList) {
            String group = ((ChartEntry) obj).group;
            Object members = linkedHashMap.get(group);
            if (members == null) {
                members = new ArrayList<>();
                linkedHashMap.put(group, members);
            }
            ((List) members).add(obj);
        }
        ArrayList groupSums = new ArrayList<>(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Iterable members = (List) entry.getValue();
            double total = 0.0d;
            for (ChartEntry chartEntry : (Iterable<ChartEntry>) members) {
                total += chartEntry.value;
            }
            Double boxedTotal = total;
            groupSums.add(new Pair(members, boxedTotal));
        }
        // The group order comes from PairValueComparator on the sums. For example, entries A(g1,
        // 3), B(g1, 1) and C(g2, 5) give the pairs g1→4 and g2→5.
        Iterable sortedGroups = CollectionsKt.sortedWith(groupSums, new PairValueComparator<>());
        ArrayList groupLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedGroups, 10));
        for (Pair pair : (Iterable<Pair>) sortedGroups) {
            groupLists.add((List) pair.getFirst());
        }
        ArrayList picks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupLists, 10));
        int i = 0;
        for (Object obj : groupLists) {
            int next = i + 1;
            Pair pick = null;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Iterable members = (List) obj;
            // Only the two leading groups contribute their best entry
            if (i < 2) {
                // Each entry's value is raised by function1 of its name, and only these adjusted
                // copies are compared.
                ArrayList adjusted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                for (ChartEntry chartEntry : (Iterable<ChartEntry>) members) {
                    double value = chartEntry.value;
                    adjusted.add(ChartEntry.withValue(chartEntry, ((Number) function1.invoke(chartEntry.name)).doubleValue() + value));
                }
                Iterator iterator = adjusted.iterator();
                Object best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        double bestValue = ((ChartEntry) best).value;
                        do {
                            Object candidate = iterator.next();
                            double candidateValue = ((ChartEntry) candidate).value;
                            // Strict < keeps the first of equal maxima. Double.compare ranks NaN
                            // above every number, so a NaN value would win.
                            if (Double.compare(bestValue, candidateValue) < 0) {
                                best = candidate;
                                bestValue = candidateValue;
                            }
                        } while (iterator.hasNext());
                    }
                }
                ChartEntry top = (ChartEntry) best;
                if (top != null) {
                    String name = top.name;
                    Double boxedScore = groupScore;
                    pick = new Pair<>(name, boxedScore);
                }
            }
            // Groups from the third on add null here, and filterNotNull drops it.
            picks.add(pick);
            i = next;
        }
        // toMap keeps the last pair for a repeated name, so two winners with the same name leave
        // one key.
        return MapsKt.toMap(CollectionsKt.filterNotNull(picks));
    }

    /**
     * Returns one StationScore per distinct type in ScoreComparator order, divided by the largest
     * merged score.
     */
    public final ArrayList computeScores(List list, GeoPoint geoPoint) {
        Timestamp timestamp = new Timestamp();
        WeightInput reference = new WeightInput("", timestamp, geoPoint);
        ArrayList stationNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            stationNames.add(((WeightInput) it.next()).getType());
        }
        // A single time weight with the fixed factor 604800.0 drives both computeAll and
        // computeOne.
        ForecastValueCalculator calculator = new ForecastValueCalculator(CollectionsKt.listOf(new WeightFactor.TimeWeight(604800.0d)));
        ArrayList allValues = calculator.computeAll(list);
        ArrayList referenceValues = calculator.computeOne(reference);
        ArrayList scores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allValues, 10));
        Iterator valuesIterator = allValues.iterator();
        int i = 0;
        Double maxScore;
        while (true) {
            boolean hasNext = valuesIterator.hasNext();
            maxScore = null;
            if (!hasNext) {
                break;
            }
            Object obj = valuesIterator.next();
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Iterable values = (List) obj;
            Iterator it2 = values.iterator();
            Iterator it3 = referenceValues.iterator();
            // Values are paired up to the shorter list, and extra values on either side are
            // ignored.
            ArrayList differences = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(values, 10), CollectionsKt.collectionSizeOrDefault(referenceValues, 10)));
            while (it2.hasNext() && it3.hasNext()) {
                Object value = it2.next();
                double referenceValue = ((Number) it3.next()).doubleValue();
                differences.add(Double.valueOf(((Number) value).doubleValue() - referenceValue));
            }
            // The weight is e to the minus Euclidean distance. Differences of 3 and 4 give
            // distance 5 and a weight of about 0.0067, and identical values give 1.
            double weight = Math.exp(-distance(differences));
            // Names are taken by index, so computeAll must return one list per input in input
            // order. An extra list throws IndexOutOfBoundsException.
            String station = (String) stationNames.get(i);
            scores.add(new StationScore(station, weight, 1));
            i = next;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        // Equal names are merged by summing weights and counts. Each score starts with count 1, so
        // the count is the number of inputs with that name.
        for (Object obj : scores) {
            String name = ((StationScore) obj).name;
            Object members = linkedHashMap.get(name);
            if (members == null) {
                members = new ArrayList<>();
                linkedHashMap.put(name, members);
            }
            ((List) members).add(obj);
        }
        ArrayList merged = new ArrayList<>(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String key = (String) entry.getKey();
            Iterable members = (List) entry.getValue();
            double totalScore = 0.0d;
            for (StationScore stationScore : (Iterable<StationScore>) members) {
                totalScore += stationScore.score;
            }
            int totalCount = 0;
            for (StationScore stationScore : (Iterable<StationScore>) members) {
                totalCount += stationScore.count;
            }
            merged.add(new StationScore(key, totalScore, totalCount));
        }
        Iterable sorted = CollectionsKt.sortedWith(merged, new ScoreComparator<>());
        Iterator sortedIterator = sorted.iterator();
        if (sortedIterator.hasNext()) {
            double max = ((StationScore) sortedIterator.next()).score;
            while (sortedIterator.hasNext()) {
                max = Math.max(max, ((StationScore) sortedIterator.next()).score);
            }
            maxScore = max;
        }
        // With no inputs there is no maximum and 0.02 becomes the divisor, though nothing is left
        // to divide.
        double divisor = maxScore != null ? maxScore.doubleValue() : 0.02d;
        ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (StationScore stationScore : (Iterable<StationScore>) sorted) {
            // For example, merged scores A 0.8 and B 0.4 give a maximum of 0.8, so A becomes 1.0
            // and B 0.5, and the counts pass through.
            double relative = stationScore.score / divisor;
            String name = stationScore.name;
            int count = stationScore.count;
            normalized.add(new StationScore(name, relative, count));
        }
        return normalized;
    }

    /** The length of a vector of differences. */
    private static double distance(List<Double> differences) {
        // Takes the square root of the sum of squares, so an empty list gives 0 and a weight of 1.
        double sum = 0.0d;
        for (double difference : differences) {
            sum += difference * difference;
        }
        return Math.sqrt(sum);
    }
}
