package unnamed

import android.content.Context
import java.util.UUID

/**
 * The id that the user's crowd reports are sent under (crowdDeviceId): made once at random and
 * kept in the app's preferences.
 */
fun authorName(context: Context): String? {
    val prefs = context.getSharedPreferences("crowdsourcing", Context.MODE_PRIVATE)
    prefs.getString("crowdDeviceId", null)?.let { return it }
    return UUID.randomUUID().toString().also { prefs.edit().putString("crowdDeviceId", it).apply() }
}
