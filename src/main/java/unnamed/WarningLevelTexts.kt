package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/** The level line of a warning; an outlook says so instead of a level. */
object WarningLevelTexts {
    fun levelText(warnLevel: Int, isOutlook: Boolean, resources: Resources): String =
        if (isOutlook) resources.getString(R.string.warn_outlook) else resources.getString(R.string.warn_level, warnLevel)
}
