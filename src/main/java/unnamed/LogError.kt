package unnamed

import android.util.Log

/** Logs a state of the app's own code that should not occur. */
fun logError(message: String) {
    Log.e("MeteoSwiss", message)
}
