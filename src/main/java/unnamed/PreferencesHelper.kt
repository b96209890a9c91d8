package unnamed

import android.content.Context
import android.content.SharedPreferences
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage

/** The user's language of the text products (text reports), and the app's own preferences file. */
object PreferencesHelper {
    @JvmStatic
    fun getLanguage(context: Context): TextProductsLanguage = UserPreferences.getInstance(context).textProductLanguage.value

    /** The preferences file "userprefs" (e.g. the MontiCola highscore). */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences("userprefs", Context.MODE_PRIVATE)
}
