package unnamed;

import android.app.Application;

public final class PlzRepositoryFactory
  implements Callable2 {
  @Override
  public final Object call(Object p0, Object p1) {
    Scope3 scope = (Scope3) p0;
    Request2 request = (Request2) p1;
    scope.getClass();
    request.getClass();
    // The Application comes from the scope, and each call creates a new LocationsRepository.
    Application application = (Application) scope.get(KClassLookup.INSTANCE.classOf(Application.class), null, null);
    return new LocationsRepository(application);
  }
}
