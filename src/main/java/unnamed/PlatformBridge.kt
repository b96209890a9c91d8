package unnamed

import java.util.Locale

/** The language code of a locale for the shared code, e.g. "de". */
object PlatformBridge {
    @JvmStatic
    fun wrap(locale: Locale): String = locale.language
}
