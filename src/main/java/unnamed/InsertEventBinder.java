/*
 * Captures one event's values and, when invoked with a FieldWriter, binds them to positions 0
 * through 9 in a fixed order: station name, start time, end time, then tags and the float, double,
 * long, boolean, string and bytes values. The positions are fixed, so changing their order changes
 * which value lands in which slot. It returns Unit so it can stand where a Kotlin lambda returning
 * nothing is expected.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertEventBinder implements Function1 {
    public final String stationName;
    public final long fromTime;
    public final long toTime;
    public final EventQueries queries;
    public final Map tags;
    public final Map floatValues;
    public final Map doubleValues;
    public final Map longValues;
    public final Map boolValues;
    public final StringValuesSerializer stringValues;
    public final StorageTypeEnum bytesValues;

    public InsertEventBinder(String stationName, long fromTime, long toTime, EventQueries queries, Map tags, Map floatValues, Map doubleValues, Map longValues, Map boolValues, StringValuesSerializer stringValues, StorageTypeEnum bytesValues) {
        this.stationName = stationName;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.queries = queries;
        this.tags = tags;
        this.floatValues = floatValues;
        this.doubleValues = doubleValues;
        this.longValues = longValues;
        this.boolValues = boolValues;
        this.stringValues = stringValues;
        this.bytesValues = bytesValues;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        FieldWriter execute = (FieldWriter) obj;
        execute.writeField(0, this.stationName);
        execute.writeLongField(1, this.fromTime);
        execute.writeLongField(2, this.toTime);
        EventQueries queries = this.queries;
        // From index 3 on nothing is written raw: each collection goes through the serializer of
        // the same name in the queries' StoredEvent schema, fetched when invoke runs.
        execute.writeField(3, queries.schema.tags.serialize(this.tags));
        StoredEvent.Schema schema = queries.schema;
        execute.writeField(4, schema.floatValues.serialize(this.floatValues));
        execute.writeField(5, schema.doubleValues.serialize(this.doubleValues));
        execute.writeField(6, schema.longValues.serialize(this.longValues));
        execute.writeField(7, schema.boolValues.serialize(this.boolValues));
        execute.writeField(8, schema.stringValues.serialize(this.stringValues));
        execute.writeField(9, schema.bytesValues.serialize(this.bytesValues));
        return Unit.INSTANCE;
    }
}
