/*
 * The full forecast for one region: a title plus ordered titled paragraphs, empty by default.
 */
package ch.admin.meteoswiss.widget.textforecast.model

data class WidgetFullTextForecastModel(
    val title: String = "",
    val paragraphs: List<WidgetForecastTextModel> = emptyList()
)
