/*
 * Lists the homescreen tiles a user can reorder, each tied to the string resource shown as its
 * label.
 */
package ch.admin.meteoswiss.v3.settings.homescreen

import androidx.annotation.StringRes
import ch.admin.meteoswiss.R

@Suppress("MagicNumber")
enum class OrderableHomescreenTile(@param:StringRes val label: Int) {
    /**
     * Declaration order sets each entry's ordinal and the order of values(), so moving entries
     * changes both.
     */
    TEXT_REPORT(R.string.txt_order_homescreen_elem_forecast),
    CROWDSOURCING(R.string.txt_order_homescreen_elem_cs),
    WEEKFORECAST(R.string.txt_order_homescreen_elem_weekto),
    MEASUREMENTS(R.string.txt_order_homescreen_elem_measurements),
    BLOG(R.string.txt_order_homescreen_elem_blog),
    SPORT_AND_HEALTH(R.string.txt_order_homescreen_sport_health),
    CLIMATE(R.string.txt_order_homescreen_meteo_graphetail),
    FLUGWETTER(R.string.txt_order_hoomescreen_aviation);
}
