/*
 * Maps one database row, read by column index 0 to 9, into a SentEventEntity. Plain columns are
 * read straight from the row, while columns 3 to 7 and column 8 go through adapters held in the
 * entity's converters.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class RowMapper2 implements Function1 {
    // Fields from the capturing class
    public final SentEventEntityQueries $sentEventEntityQueries;
    public final EntityInfo columnSchema;

    public RowMapper2(SentEventEntityQueries sentEventEntityQueries, EntityInfo columnSchema) {
        this.$sentEventEntityQueries = sentEventEntityQueries;
        this.columnSchema = columnSchema;
    }

    @Override
    public final Object invoke(Object p1) {
        Row row = (Row) p1;

        Long column0 = row.getLong(0);

        String column1 = row.getString(1);

        Long column2 = row.getLong(2);

        SentEventEntity.Converters converters = this.columnSchema.converters;
        // Columns 3 to 7 each have their own adapter and come back as maps.
        Map column3 = (Map) ColumnDecoding.decode(row, 3, converters.column3Adapter);
        Map column4 = (Map) ColumnDecoding.decode(row, 4, converters.column4Adapter);
        Map column5 = (Map) ColumnDecoding.decode(row, 5, converters.column5Adapter);
        Map column6 = (Map) ColumnDecoding.decode(row, 6, converters.column6Adapter);
        Map column7 = (Map) ColumnDecoding.decode(row, 7, converters.column7Adapter);

        SentEventEntity.Converters converters2 = this.columnSchema.converters;
        String column8 = row.getString(8);
        // Column 8 is stored as a string and turned into a StorageTypeEnum by its adapter.
        StorageTypeEnum column8Converted = (StorageTypeEnum) converters2.column8Adapter.decode(column8);

        Boolean column9 = row.getBoolean(9);

        // Argument order mirrors column order, so a change to the query's column order requires
        // changing these indexes.
        return new SentEventEntity(
                column0,
                column1,
                column2,
                column3,
                column4,
                column5,
                column6,
                column7,
                column8Converted,
                column9
        );
    }
}
