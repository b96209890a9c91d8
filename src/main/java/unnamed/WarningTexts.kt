package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/** The title of a warning: its type's name and its level. */
object WarningTexts {
    fun title(warnType: Int, warnLevel: Int, resources: Resources): String {
        val names = resources.getStringArray(R.array.warn_type_names)
        val name = names.getOrNull(warnType) ?: resources.getString(R.string.warning)
        return resources.getString(R.string.warn_title, name, warnLevel)
    }
}
