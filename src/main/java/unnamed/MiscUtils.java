/*
 * Groups unrelated static helpers: text-caret boundary selection, delivery of uncaught coroutine
 * exceptions to registered handlers and then to the thread's handler, and default port lookup for
 * HTTP hosts. A shared save and restore handler pair is built once when the class loads.
 */
package unnamed;

import java.util.Iterator;

public final class MiscUtils {
   public static final MiscUtils INSTANCE = new MiscUtils();
   public static final CompositionPair handlers;

   static {
      PairSaver saver = new PairSaver();
      PairRestorer restorer = new PairRestorer();
      handlers = new CompositionPair(saver, restorer);
   }


   /**
    * Uses the word boundary at the offset only when a neighbouring character sits on the same
    * line; for empty text, or an offset alone on its line, the navigator's fallback decides.
    */
   public static final TextRunDirection selectWordBoundary(TextNavigator navigator, int offset) {
      LayoutInputState state = navigator.state;
      ParagraphLayout layout = navigator.layout;
      if (state.content.text.length() != 0) {
         int line = layout.getLineForOffset(offset);
         // Checking offset != 0 first keeps offset - 1 from reaching -1 before the previous
         // character's line is looked up.
         if (offset != 0 && line == layout.getLineForOffset(offset - 1)) {
            return navigator.atBoundary(offset);
         }

         // At the end of the text there is no following character, so that comparison is skipped.
         if (offset != state.content.text.length() && line == layout.getLineForOffset(offset + 1)) {
            return navigator.atBoundary(offset);
         }
      }

      return navigator.fallback(offset);
   }


   /**
    * Offers the exception to each registered handler in turn, then always passes it to the current
    * thread's uncaught-exception handler.
    */
   public static final void handleUncaughtException(CoroutineContextElement context, Throwable exception) {
      Iterable registered = (Iterable) HandlerRegistry.entries;
      Iterator iterator = registered.iterator();

      while (iterator.hasNext()) {
         Object handler = iterator.next();
         // A throwing handler does not stop the loop; its failure goes to the thread handler and
         // the next handler still runs.
         try {
            ((ErrorAwareCallback) handler).onFailure(context, exception);
         } catch (Throwable failure) {
            Throwable reported;
            // If the handler rethrew the same exception it is reported as is; otherwise the
            // handler's failure is wrapped and the original is attached as suppressed so neither
            // is lost.
            if (exception == failure) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", failure);
               ExceptionUtils2.attachSuppressed(reported, exception);
            }

            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }

      // Attaching the coroutine context as a suppressed stack trace is optional; any failure there
      // is ignored so the exception is still delivered.
      try {
         ExceptionUtils2.attachSuppressed(exception, new CoroutineStackTrace(context));
      } catch (Throwable ignored) {
      }

      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   /**
    * Returns the host's own port when it is positive; otherwise falls back to the scheme default,
    * so port -1 with scheme HTTPS gives 443.
    */
   public static int getSchemePort(final HttpHost host) throws UnsupportedSchemeException {
      ArgumentChecks.checkNotNull(host, "HTTP host");
      if (host.port > 0) {
         return host.port;
      } else {
         String scheme = host.schemeName;
         if (scheme.equalsIgnoreCase("http")) {
            return 80;
         } else if (scheme.equalsIgnoreCase("https")) {
            return 443;
         } else {
            // Schemes other than http and https have no known default, so lookup stops here.
            throw new UnsupportedSchemeException(scheme.concat(" protocol is not supported"));
         }
      }
   }

}
