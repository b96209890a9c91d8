/*
 * Each create call returns a new io.sentry.f0 built from the four arguments unchanged.
 */
package unnamed;

public final class SentryTransportFactory implements TransportFactory {
   @Override
   public final Transport create(TransportOptions options, io.sentry.n limiter, TransportGate gate, LocalStore store) {
      return new io.sentry.f0(options, limiter, gate, store);
   }
}
