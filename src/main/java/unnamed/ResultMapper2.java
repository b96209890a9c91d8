/*
 * Maps one cursor row to the result of store.insert, reading six columns in order. Columns 0 and 3
 * must be non-null or requireNonNull throws; column 1 is read through the codec's adapter type,
 * and the other Longs may be null.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class ResultMapper2 implements Function1 {
    public final ScopeEntityQueries codec;
    public final ScopeStore store;

    public ResultMapper2(ScopeStore store, ScopeEntityQueries codec) {
        this.store = store;
        this.codec = codec;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlCursor cursor = (SqlCursor) obj;
        Long column0 = cursor.getLong(0);
        Objects.requireNonNull(column0);
        Object column1 = RowReader.readValue(cursor, 1, this.codec.adapter.type);
        Long column2 = cursor.getLong(2);
        Long column3 = cursor.getLong(3);
        Objects.requireNonNull(column3);
        Long column4 = cursor.getLong(4);
        Long column5 = cursor.getLong(5);
        return this.store.insert(column0, column1, column2, column3, column4, column5);
    }
}
