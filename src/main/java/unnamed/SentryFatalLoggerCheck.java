/*
 * Treats fatal logging as enabled when the shared LoggerRegistry accepts the fatal logger
 * configured on the given Sentry Android options.
 */
package unnamed;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryFatalLoggerCheck implements EnabledCheck {
  public final SentryOptions logger;

  public SentryFatalLoggerCheck(SentryAndroidOptions options) {
    this.logger = options;
  }

  @Override
  public final boolean isFatalLoggingEnabled() {
    return LoggerRegistry.getInstance().accepts(logger.getFatalLogger());
  }
}
