package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/** The icon of a warn type. */
object WarnIcons {
    fun iconFor(warnType: Int, resources: Resources): Int = R.drawable.ic_warning
}
