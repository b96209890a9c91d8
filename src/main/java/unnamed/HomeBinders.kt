package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewModel
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * The binders of the home cards that HomeFragment registers: each fills the views of its card's
 * binding from its item and hands the card's clicks to the given callbacks.
 */

private fun TextView.showText(value: CharSequence?) {
    text = value
    isVisible = value != null
}

private fun LinearLayout.showRows(rows: List<CharSequence>, onClick: ((Int) -> Unit)? = null, bold: Int = -1) {
    removeAllViews()
    rows.forEachIndexed { index, row ->
        addView(TextView(context).apply {
            text = row
            setTextColor(context.getColor(R.color.home_card_text))
            setPadding(0, 8, 0, 8)
            if (index == bold) setTypeface(typeface, Typeface.BOLD)
            onClick?.let { click -> setOnClickListener { click(index) } }
        })
    }
    isVisible = rows.isNotEmpty()
}

private fun android.widget.Button.showButton(label: Int, onClick: () -> Unit) {
    setText(label)
    setOnClickListener { onClick() }
    isVisible = true
}

private fun MeasurementStationOverviewModel.summary(context: Context) =
    context.getString(R.string.home_station_line, name, temperature?.let { String.format(Locale.ROOT, "%.1f", it) } ?: "–")

/** The head of the home list; its button opens the home's preferences. */
class HomescreenHeaderBinder(
    private val header: HomeHeaderItem,
    private val onPreferencesPressed: () -> Unit,
) : (ItemHomeHeaderBinding) -> Unit {
    override fun invoke(binding: ItemHomeHeaderBinding) {
        binding.title.text = header.title
        binding.text.showText(header.subtitle)
        binding.button.showButton(R.string.home_section_preferences, onPreferencesPressed)
    }
}

/** The forecast of a favourite place: one row a day; a tapped day shows its details below, the card its local forecast. */
class ForecastBinderOne(
    private val combined: LocalForecastItem,
    private val onTabChange: (String, Int) -> Unit,
    private val onForecastClick: (LocalForecastItem) -> Unit,
) : (ItemHomeLocalForecastBinding) -> Unit {
    override fun invoke(binding: ItemHomeLocalForecastBinding) {
        val context = binding.root.context
        val model = combined.forecastModel
        binding.title.text = model.name
        binding.root.setOnClickListener { onForecastClick(combined) }
        val days = model.forecast?.forecast.orEmpty()
        binding.rows.showRows(
            days.map { day ->
                context.getString(R.string.home_forecast_day, day.dayDate.format(DAY_FORMAT), day.temperatureMin ?: "–", day.temperatureMax ?: "–")
            },
            onClick = { index -> onTabChange(model.stationId, index) },
            bold = combined.pressedDay,
        )
        val pressed = days.getOrNull(combined.pressedDay)
        binding.text.showText(
            when {
                model.forecast == null -> context.getString(R.string.home_loading)
                pressed?.precipitation != null -> context.getString(R.string.home_forecast_precipitation, pressed.precipitation)
                else -> null
            }
        )
    }

    private companion object {
        val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d.M.")
    }
}

/** The station nearest to the user; a tap opens it. */
class HomepageForecastBinder(
    private val combined: NearestStationItem,
    private val onStationClicked: () -> Unit,
) : (ItemHomeNearestStationBinding) -> Unit {
    override fun invoke(binding: ItemHomeNearestStationBinding) {
        binding.title.setText(R.string.home_card_nearest_station)
        binding.text.showText(combined.station.summary(binding.root.context))
        binding.root.setOnClickListener { onStationClicked() }
    }
}

/** A summary value over several places. */
class HomepageAggregateBinder(private val aggregation: AggregateItem) : (ItemHomeAggregateBinding) -> Unit {
    override fun invoke(binding: ItemHomeAggregateBinding) {
        binding.title.text = aggregation.title
        binding.text.showText(aggregation.text)
    }
}

/** The entry to the measurement network; a tap opens its data points. */
class HugoBinder(private val onDatapointClicked: () -> Unit) : (ItemHomeHugoBinding) -> Unit {
    override fun invoke(binding: ItemHomeHugoBinding) {
        binding.title.setText(R.string.home_card_measurements)
        binding.text.showText(null)
        binding.root.setOnClickListener { onDatapointClicked() }
    }
}

/** The lightning outlook; its button opens the lightning screen. */
class LightningForecastBinder(
    private val forecast: LightningForecastItem,
    private val onShowForecastClicked: () -> Unit,
) : (ItemHomeLightningForecastBinding) -> Unit {
    override fun invoke(binding: ItemHomeLightningForecastBinding) {
        binding.title.setText(R.string.home_card_lightning)
        binding.text.showText(forecast.forecastModel.prediction)
        binding.button.showButton(R.string.home_show, onShowForecastClicked)
    }
}

/** The favourite places; the button opens the choice of places. */
class HomepageFavoritesBinder(
    private val locations: FavoritesItem,
    private val onPlsSelectionPressed: () -> Unit,
) : (ItemHomeFavoritesBinding) -> Unit {
    override fun invoke(binding: ItemHomeFavoritesBinding) {
        binding.title.setText(R.string.home_section_locations)
        binding.rows.showRows(locations.locations)
        binding.button.showButton(R.string.home_choose_places, onPlsSelectionPressed)
    }
}

/**
 * The favourite weather stations: a tapped row opens its station, the button the choice of places,
 * the card itself the current weather.
 */
class HomepagePrefetcher(
    private val weatherStations: WeatherStationsItem,
    private val weatherstationClicked: (String, Int) -> Unit,
    private val onPlsSelectionPressed: () -> Unit,
    private val onCurrentWeatherClicked: () -> Any?,
) : (ItemHomeWeatherStationsBinding) -> Unit {
    override fun invoke(binding: ItemHomeWeatherStationsBinding) {
        val stations = weatherStations.stations
        binding.title.setText(R.string.home_card_measurements)
        binding.rows.showRows(stations.map { it.summary(binding.root.context) }, onClick = { index -> weatherstationClicked(stations[index].id, 1) })
        binding.button.showButton(R.string.home_choose_places, onPlsSelectionPressed)
        binding.root.setOnClickListener { onCurrentWeatherClicked() }
    }
}

/** A detail line about a place; a tap opens the details. */
class HomepageNetatmoDetailBinder(
    private val combined: PlzDetailItem,
    private val onDetailClicked: () -> Unit,
) : (ItemHomePlzDetailBinding) -> Unit {
    override fun invoke(binding: ItemHomePlzDetailBinding) {
        binding.title.text = combined.name
        binding.text.showText(combined.text)
        binding.root.setOnClickListener { onDetailClicked() }
    }
}

/** Measurements of private stations; a tap opens their map. */
class HomepageNetatmoBinder(
    private val context: Context,
    private val itemId: Long,
    private val group: NetatmoItem,
    private val onMapClicked: () -> Unit,
) : (ItemHomeNetatmoBinding) -> Unit {
    override fun invoke(binding: ItemHomeNetatmoBinding) {
        binding.title.text = group.title
        binding.text.showText(group.text)
        binding.root.setOnClickListener { onMapClicked() }
    }
}

/** A map teaser with the lines it summarises; a tapped line opens its map, the card its screen. */
class HomepageMapPreviewBinder(
    private val models: MapPreviewItem,
    private val mapClicked: (Int) -> Unit,
    private val onCardClicked: View.OnClickListener,
) : (ItemHomeMapPreviewBinding) -> Unit {
    override fun invoke(binding: ItemHomeMapPreviewBinding) {
        binding.title.text = models.title
        binding.rows.showRows(models.lines, onClick = { mapClicked(models.layerIds.first()) })
        binding.root.setOnClickListener(onCardClicked)
    }
}

/** The radar image; a tap opens the radar map. */
class HomepageRadarBinder(
    private val context: Context,
    private val maps: RadarItem,
    private val mapClicked: (Int) -> Unit,
) : (ItemHomeRadarBinding) -> Unit {
    override fun invoke(binding: ItemHomeRadarBinding) {
        binding.title.setText(R.string.home_card_radar)
        binding.image.setImageBitmap(maps.view.image)
        binding.image.isVisible = maps.view.image != null
        binding.root.setOnClickListener { mapClicked(HomeViewModel.MAP_RADAR) }
    }
}

/** The saved places (a request for places while none is chosen), with buttons to choose places and to open the settings. */
class HomeprivacyBinder(
    private val models: PrivacyItem,
    private val onPlsSelectionClicked: () -> Unit,
    private val onSettingSelectionClicked: () -> Unit,
) : (ItemHomePrivacyBinding) -> Unit {
    override fun invoke(binding: ItemHomePrivacyBinding) {
        binding.title.setText(R.string.home_section_locations)
        binding.text.showText(models.favoriteLocations.joinToString(", ").ifEmpty { binding.root.context.getString(R.string.home_no_places) })
        binding.button.showButton(R.string.home_choose_places, onPlsSelectionClicked)
        binding.secondButton.showButton(R.string.home_section_settings, onSettingSelectionClicked)
    }
}

/** An image teaser; a tap opens it. */
class HomepageImageBinder(
    private val context: Context,
    private val image: ImageItem,
    private val onImageClicked: () -> Unit,
) : (ItemHomeImageBinding) -> Unit {
    override fun invoke(binding: ItemHomeImageBinding) {
        binding.title.text = image.title
        binding.image.setImageBitmap(image.image)
        binding.image.isVisible = image.image != null
        binding.root.setOnClickListener { onImageClicked() }
    }
}

/** A blog post: its title and lead; a tap opens the post, its button the blog overview. */
class HomeNewsBinder(
    private val info: NewsItem,
    private val onLinkPressed: (String) -> Unit,
    private val onOverviewClicked: android.view.View.OnClickListener,
) : (ItemHomeNewsBinding) -> Unit {
    override fun invoke(binding: ItemHomeNewsBinding) {
        binding.title.text = info.post.title
        binding.text.showText(info.post.lead)
        binding.root.setOnClickListener { onLinkPressed(info.baseUrl + info.post.blogPostUrl) }
        binding.button.setText(R.string.menu_blog)
        binding.button.setOnClickListener(onOverviewClicked)
        binding.button.isVisible = true
    }
}

/** The latest image of a map; a tap opens the map. */
class MapPreviewBinder(
    private val latest: LatestMapItem,
    private val mapClicked: (Int) -> Unit,
) : (ItemHomeLatestMapBinding) -> Unit {
    override fun invoke(binding: ItemHomeLatestMapBinding) {
        binding.title.setText(R.string.home_card_radar)
        binding.image.setImageBitmap(latest.model.image)
        binding.image.isVisible = latest.model.image != null
        binding.root.setOnClickListener { mapClicked(HomeViewModel.MAP_RADAR) }
    }
}

/** A map teaser in detail; a tap opens the map. */
class HomepageMapPreviewDetailBinder(
    private val context: Context,
    private val model: MapImage,
    private val mapClicked: (Int) -> Unit,
) : (ItemHomeMapPreviewDetailBinding) -> Unit {
    override fun invoke(binding: ItemHomeMapPreviewDetailBinding) {
        binding.title.setText(R.string.home_card_radar)
        binding.image.setImageBitmap(model.image)
        binding.image.isVisible = model.image != null
        binding.root.setOnClickListener { mapClicked(HomeViewModel.MAP_RADAR) }
    }
}

/** A message of the backend; its button closes it. */
class HomeserverWarningBinder(
    private val message: ServerWarningItem,
    private val onCloseClicked: () -> Unit,
) : (ItemHomeServerWarningBinding) -> Unit {
    override fun invoke(binding: ItemHomeServerWarningBinding) {
        binding.title.setText(R.string.home_card_message)
        binding.text.showText(message.message)
        binding.button.showButton(R.string.home_close, onCloseClicked)
    }
}

/** What each typed binder of the home does first: counts the bind on its holder. */
object DelegateBinder {
    @JvmStatic
    fun bind(binding: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any>) {
        holder.bindId++
    }
}

/** The text report of the TEXT_REPORT tile: the north text on the first card, west and south on the second; a tap opens the report. */
class HomeCardsBinder(private val onReportClicked: () -> Unit) {
    fun bind(binding: HomeCardsBinding, item: TextReportItem, holder: BindingViewHolder, payloads: List<Any>) {
        val state = item.requestState
        val report = state.valueOrNull()
        val loading = state is Resource.ResourceLoading
        binding.firstProgress.isVisible = loading
        binding.secondProgress.isVisible = loading
        binding.firstLabel.showText(report?.textN ?: binding.root.context.getString(if (loading) R.string.home_loading else R.string.home_load_error))
        binding.secondLabel.showText(listOfNotNull(report?.textW, report?.textS).joinToString("\n").ifEmpty { null })
        binding.secondCard.isVisible = report != null
        binding.thirdCard.isVisible = false
        binding.firstCard.setOnClickListener { onReportClicked() }
        binding.secondCard.setOnClickListener { onReportClicked() }
    }
}

private fun TextView.showState(resource: Resource<*>) =
    showText(when (resource) {
        is Resource.ResourceLoading -> context.getString(R.string.home_loading)
        is Resource.ResourceError -> context.getString(R.string.home_load_error)
        else -> null
    })

/** The pollen, air quality and snow of the SPORT_AND_HEALTH tile, one row each that has data. */
class SnowPollenAirBinder(private val item: SnowPollenAirItem) : (ItemHomeTileBinding) -> Unit {
    override fun invoke(binding: ItemHomeTileBinding) {
        val context = binding.root.context
        binding.title.setText(R.string.txt_order_homescreen_sport_health)
        binding.text.showState(item.airquality)
        val pollen = item.pollen.valueOrNull() as? HealthOverviewDto
        val air = item.airquality.valueOrNull() as? HealthOverviewDto
        binding.rows.showRows(listOfNotNull(
            pollen?.takeIf { item.pollenAvailable }?.let { context.getString(R.string.home_health_pollen, it.pollenAllMax) },
            air?.let { context.getString(R.string.home_health_air, it.luftIndexMax) },
            item.snow.valueOrNull()?.takeIf { item.snowAvailable }?.let { context.getString(R.string.home_health_snow) },
        ))
    }
}

/** The climate monitor of the CLIMATE tile: its month and region, then the map images of its temperature and precipitation; a tap opens the climate tabs. */
class ClimateBinder(private val item: ClimateItem, private val onClick: android.view.View.OnClickListener) : (ItemHomeTileBinding) -> Unit {
    override fun invoke(binding: ItemHomeTileBinding) {
        val context = binding.root.context
        binding.root.setOnClickListener(onClick)
        binding.title.setText(R.string.txt_order_homescreen_meteo_graphetail)
        if (item.summary != null) {
            binding.text.showText(listOfNotNull(item.summary, item.locationName.valueOrNull()).joinToString(", "))
        } else {
            binding.text.showState(item.firstText)
        }
        binding.rows.showRows(listOfNotNull(
            (item.firstText.valueOrNull() as? Bitmap)?.let { context.getString(R.string.climate_measure_temperature) },
            (item.secondText.valueOrNull() as? Bitmap)?.let { context.getString(R.string.climate_precipitation_title) },
        ))
        // Each loaded map image follows its measure's row.
        listOf(item.firstText, item.secondText).mapNotNull { it.valueOrNull() as? Bitmap }.forEachIndexed { index, image ->
            binding.rows.addView(ImageView(context).apply { setImageBitmap(image); adjustViewBounds = true }, index * 2 + 1)
        }
    }
}

/** The user reports of the CROWDSOURCING tile: how many there are, and their pager; a tap on a report hands it to [callback]. */
class CrowdsourcingBinder(
    private val item: CrowdsourcingItem,
    private val callback: MeldungEntryHolder.ReportSelectedCallback,
) : (MeteoMapPagerBinding) -> Unit {
    override fun invoke(binding: MeteoMapPagerBinding) {
        binding.valueText.showText(
            if (item.enabled) binding.root.context.resources.getQuantityString(R.plurals.home_reports_count, item.count, item.count) else null
        )
        showReports(binding, item.reports, null, {}, callback)
    }
}

/** The aviation weather of the FLUGWETTER tile; a tap goes through the purchase check to the aviation overview. */
class FlugwetterBinder(private val onClick: android.view.View.OnClickListener) : (ItemHomeTileBinding) -> Unit {
    override fun invoke(binding: ItemHomeTileBinding) {
        binding.root.setOnClickListener(onClick)
        binding.title.setText(R.string.txt_order_hoomescreen_aviation)
    }
}
