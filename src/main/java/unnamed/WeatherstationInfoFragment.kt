/*
 * Shows the details of one weather station whose id arrives in the fragment arguments: name with
 * id, coordinate and altitude rows, an optional specials text, one row per measured parameter with
 * the date it is measured since, an additional-parameters text and a station image. All station
 * data comes from lookups on the metadata database provider keyed by that id. Rows are inflated
 * into linear layouts through addInfoRow, and formatDate fills the since-date template. The image
 * request is kept in a field so onDestroyView can cancel it once the view is gone.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.databinding.FragmentWeatherstationInfoBinding
import unnamed.ValueRowBinding
import java.util.Date

internal class WeatherstationInfoFragment :
    ViewBindingFragment<FragmentWeatherstationInfoBinding>(FragmentWeatherstationInfoBinding::inflate) {

    /**
     * Assigned at the end of onViewCreated and handed to RequestManager.cancel in onDestroyView;
     * it stays null until a view has been created.
     */
    private var imageRequest: ImageRequest? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument fails with requireNotNull's IllegalArgumentException carrying the
        // message below; a present non-String value fails at the cast instead.
        val weatherstationId = requireNotNull(arguments?.get("ARG_STATION_ID")) {
            "Argument 'ARG_STATION_ID' not found"
        } as String

        // This localized string is passed along with the id to the name, info and specials lookups
        // below.
        val localizedLocationName = getString(R.string.forecast_current_location)
        val metadataProvider = MetadataDatabaseProvider.get(requireContext())
        val stationName = metadataProvider.getNameForWeatherstation(weatherstationId, localizedLocationName)
        val info = metadataProvider.getInfoForWeatherstation(weatherstationId, localizedLocationName)

        with(binding) {
            // A station named "Alpha" with id "ABC" is shown as "Alpha (ABC)".
            nameText.text = "$stationName ($weatherstationId)"

            // Only the container visibility depends on hasImage; the image itself is still
            // requested further down.
            imageContainer.isVisible = info.hasImage

            // Each call inflates a row attached to the end of the container, so rows appear in
            // call order.
            with(infoContainer) {
                addInfoRow(
                    this,
                    R.string.weatherstation_coordinates_ch,
                    info.coordinatesCh
                )
                addInfoRow(
                    this,
                    R.string.weatherstation_coordinates_wgs84,
                    info.coordinatesWgs84
                )
                // The altitude and the unit string are joined by one space, so an altitude of 556
                // with unit "m" reads "556 m".
                addInfoRow(
                    this,
                    R.string.weatherstation_parameters_height,
                    "${metadataProvider.getAltitudeForWeatherstation(weatherstationId)} ${
                        getString(R.string.weatherstation_altitude_unit)
                    }"
                )
            }

            val specials = metadataProvider.getSpecialsForWeatherstation(
                weatherstationId,
                localizedLocationName
            )
            // A blank specials string hides its container, though the text is still assigned.
            specialsContainer.isVisible = specials.isNotBlank()
            specialsText.text = specials

            // A parameter gets a row only when its has-flag is true, always in this fixed order;
            // with no flags set the layout receives no rows.
            with(parametersLayout) {
                if (info.hasTemperatur)
                    addInfoRow(
                        this,
                        R.string.warning_meteotyp_temperature,
                        formatDate(info.temperaturSince)
                    )
                if (info.hasSunshine)
                    addInfoRow(
                        this,
                        R.string.sun_section_title,
                        formatDate(info.sunshineSince)
                    )
                if (info.hasPrecipitation)
                    addInfoRow(
                        this,
                        R.string.warning_meteotyp_rain,
                        formatDate(info.precipitationSince)
                    )
                if (info.hasWind)
                    addInfoRow(
                        this,
                        R.string.warning_meteotyp_wind,
                        formatDate(info.windSince)
                    )
                if (info.hasGlobalRadiation)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_globalRadiation,
                        formatDate(info.globalRadiationSince)
                    )
                if (info.hasPressure)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pressure,
                        formatDate(info.pressureSince)
                    )
                if (info.hasHumidity)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_humidity,
                        formatDate(info.humiditySince)
                    )
                if (info.hasSnow)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_snow,
                        formatDate(info.snowSince)
                    )
                if (info.hasAutoSnow)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_autoSnow,
                        formatDate(info.autoSnowSince)
                    )
                if (info.hasFoehn)
                    addInfoRow(
                        this,
                        R.string.warning_meteotyp_foehn,
                        formatDate(info.foehnSince)
                    )
                if (info.hasPollenBirch)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenBirch,
                        formatDate(info.pollenBirchSince)
                    )
                if (info.hasPollenBeech)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenBeech,
                        formatDate(info.pollenBeechSince)
                    )
                if (info.hasPollenOak)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenOak,
                        formatDate(info.pollenOakSince)
                    )
                if (info.hasPollenAlder)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenAlder,
                        formatDate(info.pollenAlderSince)
                    )
                if (info.hasPollenAsh)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenAsh,
                        formatDate(info.pollenAshSince)
                    )
                if (info.hasPollenWeeds)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenWeeds,
                        formatDate(info.pollenWeedsSince)
                    )
                if (info.hasPollenHazel)
                    addInfoRow(
                        this,
                        R.string.weatherstation_parameters_pollenHazel,
                        formatDate(info.pollenHazelSince)
                    )
            }

            val additionalParameters = info.addtionalParameters
            // Visibility tests isNotEmpty, so a text of only whitespace still shows the container.
            additionalContainer.isVisible = additionalParameters.isNotEmpty()
            additionalText.text = additionalParameters

            // The station id sits between a base address and a ".jpg" extension handed to
            // buildUrl.
            val imageUrl = buildUrl(
                "https://static-images.example/static/v1/stationinfoimages/",
                weatherstationId,
                ".jpg"
            )
            // The target height comes from a dimension resource and is set before loading; apply
            // returns the request, also starts loading it into stationImage, and the result is
            // stored for later cancellation.
            imageRequest = ImageRequest(UrlRequest(imageUrl)).apply {
                setTargetHeight(resources.getDimensionPixelSize(R.dimen.weatherstation_info_image_size))
            }.also {
                ImageViewLoader().load(it, stationImage)
            }

        }
    }

    override fun onDestroyView() {
        // The superclass runs first, then the pending image request for this view is cancelled.
        super.onDestroyView()

        RequestManager.cancel(imageRequest)
    }

    /**
     * Inflating with attachToRoot true adds the row to root immediately; the title is resolved
     * from its resource id and the value is set as plain text.
     */
    private fun addInfoRow(root: LinearLayout, @StringRes title: Int, value: String) {
        with(
            ValueRowBinding.inflate(layoutInflater, root, true)
        ) {
            firstText.setText(title)
            secondText.text = value
        }
    }

    /**
     * The escaped "\${DATE}" is the literal placeholder text, not a Kotlin template; a template
     * like "since ${DATE}" becomes "since " followed by the full date formatted from the
     * timestamp.
     */
    private fun formatDate(timestamp: Long): String {
        return getString(R.string.weatherstation_since_date).replace(
            "\${DATE}",
            DateFormatter.formatFullDate(timestamp)
        )
    }
}
