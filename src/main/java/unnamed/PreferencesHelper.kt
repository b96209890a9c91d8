package unnamed

import android.content.Context
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage

/** The user's language of the text products (text reports). */
object PreferencesHelper {
    @JvmStatic
    fun getLanguage(context: Context): TextProductsLanguage = UserPreferences.getInstance(context).textProductLanguage.value
}
