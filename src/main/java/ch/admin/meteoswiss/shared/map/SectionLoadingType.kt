/*
 * Lists four kinds of section content to load, as images or as JSON data.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SectionLoadingType {
    IMAGE_RECT,
    JSON_WEATHER_DATA,
    JSON_HAIL_DATA,
    IMAGE
}
