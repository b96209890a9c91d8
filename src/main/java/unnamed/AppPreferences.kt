package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings (screen states such as which explanations are open). */
object AppPreferences {
    fun get(context: Context): SharedPreferences = context.getSharedPreferences("ch.admin.meteoswiss.appprefs", Context.MODE_PRIVATE)
}
