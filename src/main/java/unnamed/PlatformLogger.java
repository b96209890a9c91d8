/*
 * Logger that hands each HTTP log message to a shared okhttp3 platform object, together with 4 and
 * null.
 */
package unnamed;

public final class PlatformLogger implements HttpLogger.Logger {

   @Override
   public final void log(String message) {
      okhttp3.internal.platform.c platform = okhttp3.internal.platform.c.a_4;
      okhttp3.internal.platform.c.a_4.j(message, 4, null);
   }
}
