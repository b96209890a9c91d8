/*
 * Fixed set of forecast regions. Each pairs a tab position with a separate text index, so WEST is
 * tab 1 but text 2.
 */
package ch.admin.meteoswiss.widget.textforecast.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.admin.meteoswiss.R

enum class TextForecastRegion(val tabIndex: Int, val textId: Int, @StringRes val titleRes:Int, @DrawableRes val tabIconRes:Int) {
    NORTH(0, 0, R.string.tfc_desktop_tab_north, R.drawable.ic_arrow_north),
    /**
     * tabIndex and textId differ here and for SOUTH, so neither can stand in for the other.
     */
    WEST(1, 2, R.string.tfc_desktop_tab_west, R.drawable.ic_arrow_west),
    SOUTH(2, 1, R.string.tfc_desktop_tab_south, R.drawable.ic_arrow_south);

    companion object
}
