/*
 * Koin definition function that pulls the Application from the given scope and builds a new
 * LocationsRepository from it on every call. Both arguments must be non-null.
 */
package unnamed;

import android.app.Application;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PlzRepositoryFactory
  implements Function2 {
  @Override
  public final Object invoke(Object p0, Object p1) {
    Scope scope = (Scope) p0;
    ParametersHolder request = (ParametersHolder) p1;
    scope.getClass();
    request.getClass();
    Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    return new LocationsRepository(application);
  }
}
