/*
 * Turns one database row into a SentEventEntity. Plain values are read by column index, and the
 * five map columns and the storage type are decoded with converters from entityInfo. Each getClass
 * call is a null check, so a null column or decoded value throws a NullPointerException before the
 * entity is built.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.ColumnAdapter;

public final class RecordDecoder implements Function1 {
    public final EntityInfo entityInfo;
    public final Factory factory;
    /**
     * Columns are 0 id, 1 text, 2 a second long, 3–7 tag, string, int, double and boolean maps,
     * and 8 storage type text. The query's column order must match these indices.
     */
    public final Object invoke(Object p1) {
        Row row = (Row)p1;
        row.getClass();
        Long id = row.getLong(0);
        id.getClass();
        String text = row.getString(1);
        text.getClass();
        Long secondLong = row.getLong(2);
        secondLong.getClass();
        SentEventEntity.Converters converters = entityInfo.converters;
        Object tags = ColumnAdapters.decode(row, 3, converters.tagsConverter);
        Object stringFields = ColumnAdapters.decode(row, 4, converters.stringFieldsConverter);
        Object intFields = ColumnAdapters.decode(row, 5, converters.intFieldsConverter);
        Object doubleFields = ColumnAdapters.decode(row, 6, converters.doubleFieldsConverter);
        Object booleanFields = ColumnAdapters.decode(row, 7, converters.booleanFieldsConverter);
        ColumnAdapter storageTypeDecoder = converters.storageTypeConverter;
        String storageTypeText = row.getString(8);
        storageTypeText.getClass();
        Object storageType = storageTypeDecoder.decode(storageTypeText);
        // The flag is read without a column index, unlike the other values.
        Boolean flag = row.getBooleanValue();
        flag.getClass();
        long idValue = id;
        long secondLongValue = secondLong;
        Map a = (Map)tags;
        Map b = (Map)stringFields;
        Map c = (Map)intFields;
        Map d = (Map)doubleFields;
        Map e = (Map)booleanFields;
        StorageTypeEnum storageTypeValue = (StorageTypeEnum)storageType;
        boolean flagValue = flag;
        // Decoded values are null-checked after decoding, so a converter returning null fails
        // here.
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        e.getClass();
        storageTypeValue.getClass();
        // Arguments follow the column order read above.
        return new SentEventEntity(idValue, text, secondLongValue, a, b, c, d, e, storageTypeValue, flagValue);
    }

    public RecordDecoder(Factory entity, EntityInfo entity2) {
        super();
        factory = entity;
        entityInfo = entity2;
    }
}
