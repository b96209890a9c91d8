/*
 * Holds the short and full forecast texts for the three regions in private fields. They are read
 * only through extension properties on TextForecastRegion, and these resolve only inside this
 * model's scope, for example within with(model).
 */
package ch.admin.meteoswiss.widget.textforecast.model

data class WidgetTextForecastModel(
    private val textN: String = "",
    private val textS: String = "",
    private val textW: String = "",
    private val fullN: WidgetFullTextForecastModel = WidgetFullTextForecastModel(),
    private val fullS: WidgetFullTextForecastModel = WidgetFullTextForecastModel(),
    private val fullW: WidgetFullTextForecastModel = WidgetFullTextForecastModel()
) {
    /**
     * The when is exhaustive over the enum, so adding a region won't compile until it gets a
     * branch here and in text.
     */
    val TextForecastRegion.fullForecast: WidgetFullTextForecastModel
        get() = when (this) {
            TextForecastRegion.NORTH -> this@WidgetTextForecastModel.fullN
            TextForecastRegion.WEST -> this@WidgetTextForecastModel.fullW
            TextForecastRegion.SOUTH -> this@WidgetTextForecastModel.fullS
        }

    /**
     * The short text is trimmed on read, so whitespace around the stored value never reaches
     * callers; the full forecast is returned untrimmed.
     */
    val TextForecastRegion.text: String
        get() = when (this) {
            TextForecastRegion.NORTH -> this@WidgetTextForecastModel.textN
            TextForecastRegion.WEST -> this@WidgetTextForecastModel.textW
            TextForecastRegion.SOUTH -> this@WidgetTextForecastModel.textS
        }.trim()
}
