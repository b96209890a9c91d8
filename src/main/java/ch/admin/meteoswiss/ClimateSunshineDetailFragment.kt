/*
 * Supplies the sunshine measure to the shared climate detail screen: a thirteen-step color scale,
 * the title string, and legend labels and colors taken from the precipitation palettes.
 */
package ch.admin.meteoswiss

import io.ralmetra.layer.animation.animation.ColorScaleInfo
import unnamed.ClimateMeasure
import unnamed.LegendPalettes
import unnamed.ListConversions

class ClimateSunshineDetailFragment : ClimateDetailFragment() {

    override val measure = ClimateMeasure.SUNSHINE

    override val legendLabels get() = LegendPalettes.precipitationLabels

    /**
     * This is a getter, so ListConversions.convert and buildColorScaleInfo run again on every
     * access instead of once.
     */
    override val colorScaleInfo: ColorScaleInfo get() = buildColorScaleInfo(
        ListConversions.convert(
            listOf(
                "#FF5500", "#FF6F00", "#FFAF33", "#FFCC33", "#FFE670",
                "#FFF5CC", "#FFFFFF", "#F0F0F0", "#D7D7D7", "#BEBEBE", "#A5A5A5", "#8C8C8C", "#737373"
            )
        )
    )

    override val titleText get() = getString(R.string.climate_measure_sunshine)

    override val legendColors get() = LegendPalettes.precipitationColors
}
