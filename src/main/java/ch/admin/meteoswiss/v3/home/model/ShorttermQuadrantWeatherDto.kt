/*
 * Wraps the parsed rule list, which is empty when JSON omits it.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShorttermQuadrantWeatherDto(
    val rules: List<ShorttermQuadrantWeatherRuleDto> = emptyList(),
)
