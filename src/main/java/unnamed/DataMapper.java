/*
 * Two-purpose function selected by kind. Kind 0 maps a database row to an AppInsightsEvent, using
 * the column adapters held by the EventQueries in second. Any other kind subtracts a Float from
 * the FloatAccumulator in first and passes the new total to the Function1 in second. What first
 * and second must hold depends on kind, so the constructor caller has to pair them correctly.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.ColumnAdapter;

public final class DataMapper implements Function1 {
   public final int kind;
   public final Object first;
   public final Object second;

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
         case 0: {
            EventQueries queries = (EventQueries)this.second;
            Row cursor = (Row)arg;
            // Columns 0, 2 and 3 are read as Long and unboxed further down, so a null in any of
            // them throws NullPointerException.
            Long column0 = cursor.getLong(0);
            String column1 = cursor.getString(1);
            Long column2 = cursor.getLong(2);
            Long column3 = cursor.getLong(3);
            // Each of columns 4 to 8 goes through decodeColumn with its own adapter, and the
            // result is cast to Map for the event.
            Object column4 = ColumnAdapters.decodeColumn(cursor, 4, queries.adapter.column4Adapter);
            AppInsightsEvent.Adapter adapter = queries.adapter;
            Object column5 = ColumnAdapters.decodeColumn(cursor, 5, adapter.column5Adapter);
            Object column6 = ColumnAdapters.decodeColumn(cursor, 6, adapter.column6Adapter);
            Object column7 = ColumnAdapters.decodeColumn(cursor, 7, adapter.column7Adapter);
            Object column8 = ColumnAdapters.decodeColumn(cursor, 8, adapter.column8Adapter);
            // Columns 9 and 10 are read as text and decoded directly by their adapters into the
            // event level and the storage type.
            ColumnAdapter column9Adapter = adapter.column9Adapter;
            String column9Text = cursor.getString(9);
            Object column9 = column9Adapter.decode(column9Text);
            ColumnAdapter column10Adapter = adapter.column10Adapter;
            String column10Text = cursor.getString(10);
            Object column10 = column10Adapter.decode(column10Text);
            long longValue = column0;
            long longValue2 = column2;
            long longValue3 = column3;
            return new AppInsightsEvent(longValue, column1, longValue2, longValue3, (Map)column4, (Map)column5, (Map)column6, (Map)column7, (Map)column8, (EventLevel)column9, (StorageTypeEnum)column10);
         }
         default: {
            // Subtracts the delta from the running total and reports the new value.
            FloatAccumulator accumulator = (FloatAccumulator)this.first;
            Function1 callback = (Function1)this.second;
            float delta = (Float)arg;
            // For example, a value of 10.0 and a delta of 2.5 store 7.5 and pass 7.5 to the
            // callback.
            callback.invoke(accumulator.value -= delta);
            return Unit.INSTANCE;
         }
      }
   }

   public DataMapper(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }
}
