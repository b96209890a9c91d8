/*
 * Three graph time ranges, matched in JSON by constant name.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MeasurementGraphTimeMode {
    WEEK,
    YEAR,
    OVERALL
}
