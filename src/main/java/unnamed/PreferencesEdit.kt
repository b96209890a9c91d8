/*
 * Edits a Preferences DataStore by copying the current entries into a MutablePreferences, letting
 * transform change that copy, and committing it through updateData, whose stored result is
 * returned.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun DataStore<Preferences>.editPreferences(
    transform: suspend (MutablePreferences) -> Unit
): Preferences {
    return updateData { prefs ->
        val mutablePreferences = MutablePreferences(prefs.asMap().toMutableMap(), false)
        transform.invoke(mutablePreferences)

        mutablePreferences
    }
}
