/*
 * Five-argument function that casts its arguments and builds a MeasurementRecord. id and time are
 * unboxed from Long, while min and max stay as nullable Double.
 */
package unnamed;

import kotlin.jvm.functions.Function5;

public final class ReadingFactory implements Function5 {

  @Override
  public final Object invoke(Object id, Object station, Object time, Object min, Object max) {
    long idValue = (Long) id;
    String stationName = (String) station;
    long timeValue = (Long) time;
    Double minValue = (Double) min;
    Double maxValue = (Double) max;
    return new MeasurementRecord(idValue, stationName, timeValue, minValue, maxValue);
  }
}
