package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings (screen states such as which explanations are open). */
object AppPreferences {
    fun get(context: Context): SharedPreferences = context.getSharedPreferences("ch.admin.meteoswiss.appprefs", Context.MODE_PRIVATE)

    /** The same settings, for callers that hold a fragment's (nullable) context. */
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = get(requireNotNull(context))
}
