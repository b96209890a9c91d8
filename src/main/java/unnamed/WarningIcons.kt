package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/**
 * The icon of a warn type (array spec_array_ic_warn_category, indexed by warn type).
 */
object WarningIcons {
    @JvmStatic
    fun getIconRes(warnType: Int, resources: Resources): Int {
        val icons = resources.obtainTypedArray(R.array.spec_array_ic_warn_category)
        try {
            return icons.getResourceId(warnType, R.drawable.ic_warn_category)
        } finally {
            icons.recycle()
        }
    }
}
