/*
 * Holds one keyed text entry; key and text may each be absent.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShorttermQuadrantWeatherTextDto(
    val key: String? = null,
    val text: String? = null,
)
