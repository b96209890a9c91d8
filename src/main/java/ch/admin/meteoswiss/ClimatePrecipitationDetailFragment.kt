/*
 * Precipitation climate screen. It plugs the precipitation measure, its title, the cloud-cover
 * legend and a fixed colour scale into ClimateDetailFragment.
 */
package ch.admin.meteoswiss

import io.ralmetra.layer.animation.animation.ColorScaleInfo

import unnamed.ClimateMeasure
import unnamed.LegendPalettes
import unnamed.ListConversions

class ClimatePrecipitationDetailFragment : ClimateDetailFragment() {
    override val measure: ClimateMeasure = ClimateMeasure.PRECIPITATION

    override val titleText: String
        get() = getString(R.string.climate_precipitation_title)
    override val legendLabels: Array<String>
        get() = LegendPalettes.cloudCoverLabels
    override val legendColors: List<Int>
        get() = LegendPalettes.cloudCoverColors

    /**
     * A getter, so the scale is rebuilt on each access and is ready during base construction. With
     * 13 colours, the thresholds step by 19/255.
     */
    override val colorScaleInfo: ColorScaleInfo
        get() = ClimateDetailFragment.buildColorScaleInfo(ListConversions.convert(listOf(
            "#023858",
            "#0570B0",
            "#6EAAC8",
            "#53BD9F",
            "#99F4B2",
            "#CDFFCD",
            "#FFFFFF",
            "#FFF5BA",
            "#F5E09E",
            "#F5CD84",
            "#E1A564",
            "#CD853F",
            "#B66A28")
        ))
}
