package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R

/** The colours of the warning levels (0: none, 1: minor … 5: very high). */
object WarnColors {
    private val backgrounds = intArrayOf(R.color.warn_level_0, R.color.warn_level_1, R.color.warn_level_2, R.color.warn_level_3, R.color.warn_level_4, R.color.warn_level_5)

    fun backgroundColor(warnLevel: Int, resources: Resources): Int = resources.getColor(backgrounds[warnLevel.coerceIn(0, 5)], null)

    /** Dark text for the low levels, the darkest level colour for the high levels (on a light card). */
    fun textColor(warnLevel: Int, resources: Resources): Int =
        resources.getColor(if (warnLevel >= 4) R.color.warn_level_5 else R.color.search_text, null)
}
