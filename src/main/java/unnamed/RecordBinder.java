/*
 * Maps a Row to a record: column 0 is read as a Long and column 1 as a String. getClass() throws
 * NullPointerException if either is null, and both values are then passed to the factory.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RecordBinder implements Function1 {
    public final RecordFactory factory;

    public RecordBinder(RecordFactory factory) {
        this.factory = factory;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        Row row = (Row) obj;
        row.getClass();
        Long l = row.getLong(0);
        l.getClass();
        long longValue = l.longValue();
        String string = row.getString(1);
        string.getClass();
        return this.factory.create(Long.valueOf(longValue), string);
    }
}
