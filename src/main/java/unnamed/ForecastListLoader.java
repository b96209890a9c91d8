/*
 * Deferred forecast query: invoking it asks the repository's forecast store for entries matching
 * the captured location, filter, period, count and order, and returns them as a new List.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForecastListLoader extends Lambda implements Function0 {
   public final ForecastRepository repository;
   public final Location location;
   public final Filter filter;
   public final Period period;
   public final int count;
   public final Order order;

   @Override
   public final Object invoke() {
      // toList gives the caller a List snapshot whatever type the query returns.
      return CollectionsKt.toList(this.repository.database.store.forecasts.query(this.location, this.filter, this.period, this.count, this.order));
   }

   public ForecastListLoader(ForecastRepository repository, Location location, Filter filter, Period period, int count, Order order) {
      // Arity 0, matching Function0.
      super(0);
      this.repository = repository;
      this.location = location;
      this.filter = filter;
      this.period = period;
      this.count = count;
      this.order = order;
   }
}
