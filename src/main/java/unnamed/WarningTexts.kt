package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/**
 * Texts of the warnings: the name of a warn type (array spec_array_warn_category, indexed by warn
 * type) and the title of a warning (type and level).
 */
object WarningTexts {
    @JvmStatic
    fun getWarnTypeName(warnType: Int, resources: Resources): String =
        resources.getStringArray(R.array.spec_array_warn_category).getOrElse(warnType) { "" }

    @JvmStatic
    fun title(warnType: Int, warnLevel: Int, resources: Resources): String =
        resources.getString(R.string.warning_title, getWarnTypeName(warnType, resources), warnLevel.toString())
}
