package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShorttermQuadrantWeatherRuleDto(
    val visualization: VisualizationId? = null,
    val visualizationTo: VisualizationId? = null,
    val showRainGraph: Boolean = false,
    val subtitle: List<ShorttermQuadrantWeatherTextDto> = emptyList(),
    val title: List<ShorttermQuadrantWeatherTextDto> = emptyList(),
    val value: Int = 0,
) {
    /*
        Returns the text for a given key, falling back to the first subtitle and then to the title.
     */
    fun findTextByKey(key: String?): String {
        // A subtitle that matches the key but has null text falls through to the first subtitle.
        // Title is read only when subtitle yields no text. A null key matches entries whose key is
        // null.
        return subtitle.find { it.key == key }?.text ?: subtitle.firstOrNull()?.text
        ?: title.find { it.key == key }?.text ?: title.firstOrNull()?.text ?: ""
    }
}
