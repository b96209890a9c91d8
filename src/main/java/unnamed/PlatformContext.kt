package unnamed

import java.util.Locale

/** The platform's current locale. */
object PlatformContext {
    @JvmStatic
    fun current(): Locale = Locale.getDefault()
}
