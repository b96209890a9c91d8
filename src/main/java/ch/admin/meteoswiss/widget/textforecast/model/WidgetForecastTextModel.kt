/*
 * A titled paragraph of forecast text, with both fields empty by default.
 */
package ch.admin.meteoswiss.widget.textforecast.model

data class WidgetForecastTextModel (
    val title: String = "",
    val text: String = ""
)
