package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Decoder;

/**
 * Value holder for an event. equals and hashCode cover every field, id and sentToRemote included.
 */
public final class SentEventEntity {
    public final long id;

    public final String measurement;
    public final long timestamp;

    public final Map<String, String> tags;

    public final Map<String, String> stringFields;

    public final Map<String, Integer> intFields;

    /**
     * Values are Float, not Double.
     */
    public final Map<String, Float> doubleFields;

    public final Map<String, Boolean> booleanFields;

    public final StorageTypeEnum storageType;

    public final boolean sentToRemote;


    public SentEventEntity(
            long id,
            String measurement,
            long timestamp,
            Map<String, String> tags,
            Map<String, String> stringFields,
            Map<String, Integer> intFields,
            Map<String, Float> doubleFields,
            Map<String, Boolean> booleanFields,
            StorageTypeEnum storageType,
            boolean sentToRemote)
    {
        this.id = id;
        this.measurement = measurement;
        this.timestamp = timestamp;
        this.tags = tags;
        this.stringFields = stringFields;
        this.intFields = intFields;
        this.doubleFields = doubleFields;
        this.booleanFields = booleanFields;
        this.storageType = storageType;
        this.sentToRemote = sentToRemote;
    }


    @Override
    public final String toString() {
        return "SentEventEntity(id=" + this.id + ", measurement=" + this.measurement + ", timestamp=" + this.timestamp + ", tags=" + this.tags + ", stringFields=" + this.stringFields + ", intFields=" + this.intFields + ", doubleFields=" + this.doubleFields + ", booleanFields=" + this.booleanFields + ", storageType=" + this.storageType + ", sentToRemote=" + this.sentToRemote + ')';
    }

    @Override
    public final int hashCode() {
        // hashCode calls each object field's hashCode directly, so measurement, the maps and
        // storageType must not be null here.
        int result = Long.hashCode(this.id);
        result = result * 31 + this.measurement.hashCode();
        result = result * 31 + Long.hashCode(this.timestamp);
        result = result * 31 + this.tags.hashCode();
        result = result * 31 + this.stringFields.hashCode();
        result = result * 31 + this.intFields.hashCode();
        result = result * 31 + this.doubleFields.hashCode();
        result = result * 31 + this.booleanFields.hashCode();
        // This term must stay in step with the storageType comparison in equals.
        result = result * 31 + this.storageType.hashCode();
        result = result * 31 + Boolean.hashCode(this.sentToRemote);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal without comparing any fields.
        if (this != other) {
            if (other instanceof SentEventEntity) {
                SentEventEntity that = (SentEventEntity)other;
                if (this.id != that.id) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.measurement, that.measurement)) {
                    return false;
                }

                if (this.timestamp != that.timestamp) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.tags, that.tags)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.stringFields, that.stringFields)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.intFields, that.intFields)) {
                    return false;
                }

                // Map equality uses Float.equals on the values, so NaN matches NaN and 0.0f
                // differs from -0.0f.
                if (!Intrinsics.areEqual(this.doubleFields, that.doubleFields)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.booleanFields, that.booleanFields)) {
                    return false;
                }

                // Compared by reference, not with equals().
                if (this.storageType != that.storageType) {
                    return false;
                }

                return this.sentToRemote == that.sentToRemote;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds the converters for the entity's map fields and its storage type.
     */
    public static final class Converters {
        /**
         * Each map converter is typed between its map field and String.
         */
        public final FieldConverter<Map<String, String>, String> tagsConverter;
        public final FieldConverter<Map<String, String>, String> stringFieldsConverter;
        public final FieldConverter<Map<String, Integer>, String> intFieldsConverter;
        public final FieldConverter<Map<String, Float>, String> doubleFieldsConverter;
        public final FieldConverter<Map<String, Boolean>, String> booleanFieldsConverter;
        public final Decoder storageTypeConverter;

        public Converters(FieldConverter<Map<String, String>, String> tagsConverter, FieldConverter<Map<String, String>, String> stringFieldsConverter, FieldConverter<Map<String, Integer>, String> intFieldsConverter, FieldConverter<Map<String, Float>, String> doubleFieldsConverter, FieldConverter<Map<String, Boolean>, String> booleanFieldsConverter, Decoder storageTypeConverter) {
            this.tagsConverter = tagsConverter;
            this.stringFieldsConverter = stringFieldsConverter;
            this.intFieldsConverter = intFieldsConverter;
            this.doubleFieldsConverter = doubleFieldsConverter;
            this.booleanFieldsConverter = booleanFieldsConverter;
            this.storageTypeConverter = storageTypeConverter;
        }
    }
}
