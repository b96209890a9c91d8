package unnamed;

import java.util.function.Predicate;

public final class ValidityPredicate
  implements Predicate {
  @Override
  public final boolean test(Object obj0) {
    WeatherCell cell = (WeatherCell) obj0;
    // A null cell passes; a non-null cell passes when it holds no reading.
    return cell == null || cell.isMissing();
  }
}
