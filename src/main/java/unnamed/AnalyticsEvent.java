/*
 * Immutable record of one analytics measurement: a key, a timestamp, string tags, typed field maps
 * for strings, integers, doubles and booleans, and a storage type. The nested Factory turns a
 * stored SentEventEntity into this form, widening its Integer and Float values to Long and Double.
 * equals, hashCode and toString cover every field, so two events built from the same entity data
 * compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {
    public final String key;
    public final long timestamp;
    public final Map<String, String> tags;
    public final Map<String, String> stringFields;
    public final LinkedHashMap<String, Long> intFields;
    public final LinkedHashMap<String, Double> doubleFields;
    public final Map<String, Boolean> booleanFields;
    public final StorageTypeEnum eventStorageType;

    public AnalyticsEvent(long timestamp, String key, Map<String, String> tags,
                          Map<String, String> stringFields, LinkedHashMap<String, Long> intFields,
                          LinkedHashMap<String, Double> doubleFields, Map<String, Boolean> booleanFields,
                          StorageTypeEnum eventStorageType) {
        // These getClass calls act as null checks: a null key, tags map, string map, boolean map
        // or storage type throws NullPointerException before any field is assigned.
        key.getClass();
        tags.getClass();
        stringFields.getClass();
        booleanFields.getClass();
        eventStorageType.getClass();
        this.key = key;
        this.timestamp = timestamp;
        this.tags = tags;
        this.stringFields = stringFields;
        this.intFields = intFields;
        this.doubleFields = doubleFields;
        this.booleanFields = booleanFields;
        this.eventStorageType = eventStorageType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        final AnalyticsEvent event = (AnalyticsEvent) obj;
        // Map fields compare by contents, so the insertion order of the two LinkedHashMaps does
        // not affect equality.
        return this.timestamp == event.timestamp &&
                Intrinsics.areEqual(this.key, event.key) &&
                Intrinsics.areEqual(this.tags, event.tags) &&
                Intrinsics.areEqual(this.stringFields, event.stringFields) &&
                this.intFields.equals(event.intFields) &&
                this.doubleFields.equals(event.doubleFields) &&
                Intrinsics.areEqual(this.booleanFields, event.booleanFields) &&
                this.eventStorageType == event.eventStorageType;
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain starts from timestamp times 31 plus key, then adds tags, string,
        // int, double and boolean maps in turn, and the storage type is added last without a
        // further multiply.
        return this.eventStorageType.hashCode() +
                (this.booleanFields.hashCode() +
                        (this.doubleFields.hashCode() +
                                ((this.intFields.hashCode() +
                                        (this.stringFields.hashCode() +
                                                (this.tags.hashCode() +
                                                        (Long.hashCode(this.timestamp) * 31 +
                                                                this.key.hashCode()) * 31) * 31) * 31) * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Event(timestamp=" + this.timestamp + ", key=" + this.key + ", tags=" + this.tags +
                ", stringFields=" + this.stringFields + ", intFields=" + this.intFields +
                ", doubleFields=" + this.doubleFields + ", booleanFields=" + this.booleanFields +
                ", eventStorageType=" + this.eventStorageType + ")";
    }

    public static final class Factory {
        /**
         * The entity's measurement becomes the event key; timestamp, tags, string and boolean maps
         * and storage type are taken over as they are, and a null entity throws
         * NullPointerException.
         */
        public static AnalyticsEvent create(SentEventEntity entity) {
            entity.getClass();
            long timestamp = entity.timestamp;
            String measurement = entity.measurement;
            Map<String, String> tags = entity.tags;
            Map<String, String> stringFields = entity.stringFields;
            Map<String, Integer> intValues = entity.intFields;

            // Integer values are widened into a new insertion-ordered map, so an entry "count" ->
            // 7 becomes "count" -> 7L.
            LinkedHashMap<String, Long> intFields = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> entry : intValues.entrySet()) {
                intFields.put(entry.getKey(), (long) ((Number) entry.getValue()).intValue());
            }

            Map<String, Float> floatValues = entity.doubleFields;

            // Widening keeps the float's binary value rather than its decimal text, so 0.1f
            // becomes about 0.10000000149 as a double, not 0.1.
            LinkedHashMap<String, Double> doubleFields = new LinkedHashMap<>();
            for (Map.Entry<String, Float> entry : floatValues.entrySet()) {
                doubleFields.put(entry.getKey(), (double) ((Number) entry.getValue()).floatValue());
            }

            Map<String, Boolean> booleanFields = entity.booleanFields;
            StorageTypeEnum storageType = entity.storageType;

            return new AnalyticsEvent(timestamp, measurement, tags, stringFields, intFields, doubleFields, booleanFields, storageType);
        }
    }
}
