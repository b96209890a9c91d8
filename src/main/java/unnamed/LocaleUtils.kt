package unnamed

import android.content.Context
import java.util.Locale

/** The app's locale: the first of the configuration's locales. */
object LocaleUtils {
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
}

/** The language code of a locale, e.g. "de" (PlatformBridge's job under the view models' name). */
object LocaleTags {
    @JvmStatic
    fun languageCode(locale: Locale): String = PlatformBridge.wrap(locale)
}
