/*
 * Maps a six-column result row to an object through the given six-argument function, decoding
 * column 1 with the query's column adapter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RowMapper implements Function1 {
  public final Function6 mapper;
  
  public final ScopeEntityQueries adapters;
  
  public RowMapper(Function6 paramMapper, ScopeEntityQueries paramScopeEntityQueries)
  {
    mapper = paramMapper;
    adapters = paramScopeEntityQueries;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    Row localRow = (Row)paramObject;
    localRow.getClass();
    // Columns 0, 3 and 4 must be non-null, enforced by the getClass calls; columns 2 and 5 may
    // pass null to the mapper.
    Long l1 = localRow.getLong(0);
    l1.getClass();
    Object localObject = ColumnAdapters.decode(localRow, 1, adapters.adapter.columnAdapter);
    Long localLong1 = localRow.getLong(2);
    Long localLong2 = localRow.getLong(3);
    localLong2.getClass();
    Long localLong3 = localRow.getLong(4);
    localLong3.getClass();
    Long localLong4 = localRow.getLong(5);
    return mapper.invoke(l1, localObject, localLong1, localLong2, localLong3, localLong4);
  }
}
