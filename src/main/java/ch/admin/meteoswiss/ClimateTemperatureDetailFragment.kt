/*
 * Supplies the temperature measure to the shared climate detail screen: a nineteen-step color
 * scale, the title string, and the temperature legend labels and colors.
 */
package ch.admin.meteoswiss

import io.ralmetra.layer.animation.animation.ColorScaleInfo
import unnamed.ClimateMeasure
import unnamed.LegendPalettes
import unnamed.ListConversions

class ClimateTemperatureDetailFragment : ClimateDetailFragment() {

    override val measure = ClimateMeasure.TEMPERATURE

    override val legendLabels: Array<String> get() = LegendPalettes.temperatureLabels

    /**
     * This is a getter, so the nineteen hex strings are converted and the scale is rebuilt on
     * every access instead of once.
     */
    override val colorScaleInfo: ColorScaleInfo get() = buildColorScaleInfo(
        ListConversions.convert(
            listOf(
                "#5F0000", "#780A0F", "#A60F14", "#CC181E", "#F03C2B",
                "#FB6A4A", "#FC9272", "#FCBBAA", "#FFE0E0", "#FFFFFF", "#DBF5FF", "#AADCE6", "#78BFD6", "#5AA0CD",
                "#4292C7", "#2171B5", "#08529C", "#072F6B", "#071E46"
            )
        )
    )

    override val titleText get() = getString(R.string.climate_measure_temperature)

    override val legendColors get() = LegendPalettes.temperatureColors
}
