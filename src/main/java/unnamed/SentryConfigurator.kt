package unnamed

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry options of the app. The tree holds no DSN, so the DSN stays empty: Sentry starts
 * disabled and no crash report leaves the machine.
 */
class SentryConfigurator : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = ""
    }
}
