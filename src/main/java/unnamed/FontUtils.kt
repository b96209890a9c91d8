package unnamed

import android.graphics.Typeface

/** The app's bold font for titles drawn in code. */
object FontUtils {
    @JvmStatic
    val boldTypeface: Typeface?
        get() = AppTypefaces.secondary
}
