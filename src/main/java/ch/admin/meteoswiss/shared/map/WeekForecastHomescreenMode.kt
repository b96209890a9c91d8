/*
 * Three homescreen modes; Moshi maps them by constant name, with no generated adapter.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WeekForecastHomescreenMode {
    ONE_THIRD,
    TWO_THIRDS,
    THREE_THIRDS
}
