/*
 * Base ScopeObserver whose breadcrumb, context, request, screen and user callbacks do nothing, so
 * subclasses override only the scope changes they care about.
 */
package unnamed;

import java.util.Collection;

public abstract class SentryScopeAdapter implements ScopeObserver {
   @Override
   public void addBreadcrumbs(Collection<io.sentry.a> breadcrumbs) {
   }

   @Override
   public void setContexts(io.sentry.protocol.c contexts) {
   }

   @Override
   public void setRequest(io.sentry.x request) {
   }

   @Override
   public void setScreen(String screen) {
   }

   @Override
   public void setUser(io.sentry.protocol.s user) {
   }
}
