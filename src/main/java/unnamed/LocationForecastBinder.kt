/*
 * Binds one location forecast card in a list. It sets the title and loading indicator, and shows
 * the forecast and its animation only for cards that are not stacked or are among the first three.
 * Stacked cards are pulled up over the card above with a negative top margin, and their width and
 * elevation shrink with position. The accessibility description is rebuilt from the forecast
 * state, and clicks go to the home screen. The class is used as a four-argument function taking
 * the holder, the item, the delegate view holder and the payloads.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ch.admin.meteoswiss.v3.home.HomeFragment
import kotlin.jvm.functions.Function4
import kotlin.math.pow
import unnamed.Resource.ResourceLoading

class LocationForecastBinder(
    val homeScreen: HomeFragment
): Function4<ForecastViewHolder, LocationForecastItem, DelegateViewHolder<LocationForecastItem>, List<Any>, Unit> {
    override operator fun invoke(
        holder: ForecastViewHolder,
        item: LocationForecastItem,
        viewHolder: DelegateViewHolder<LocationForecastItem>,
        payloads: List<Any>
    ) {
        val TAG = HomeFragment.TAG
        // isExpanded takes the item's isCollapsed flag; when it is true, the cards below are laid
        // out overlapping one another.
        val isExpanded = item.isCollapsed
        val itemPosition = item.position
        // 6 / 2 is 3, so positions 0, 1 and 2 count as first; when the flag above is set, later
        // positions get no forecast, zero elevation and a hidden card.
        val isFirst = itemPosition < 6 / 2
        val notExpandedOrFirst = !isExpanded || isFirst
        holder.titleView.text = item.plzInfo.name
        holder.loadingView.isVisible = item.forecast is ResourceLoading
        item.forecast.getOrNull()?.let { homeCardModel ->
            if (notExpandedOrFirst) {
                ForecastAnimations.bindForecast(holder, homeCardModel)
                // The forecast animation is added only when the first payload is the very PULSE
                // object (a reference check), so a plain rebind does not add it.
                ForecastAnimations.bindAnimation(
                    holder,
                    homeCardModel,
                    shouldAddForecastAnimation = payloads.firstOrNull() === ForecastAnimations.Mode.PULSE
                )
                val id = viewHolder.itemId
                // The listener gets the bound model and item id, and the layout request that
                // follows makes a layout pass happen so the listener can run.
                holder.forecastView.addOnLayoutChangeListener(
                    ForecastLayoutListener(
                        id,
                        viewHolder,
                        holder,
                        homeCardModel
                    )
                )
                holder.forecastView.requestLayout()
            } else {
                ForecastAnimations.bindForecast(holder, null)
                ForecastAnimations.bindAnimation(holder, null, shouldAddForecastAnimation = false)
                holder.weatherContainer.isInvisible = true
            }
        } ?: run {
            // Reached when there is no forecast data, for example while loading or after an error;
            // the container stays invisible but keeps its space.
            ForecastAnimations.bindForecast(holder, null)
            ForecastAnimations.bindAnimation(holder, null, shouldAddForecastAnimation = false)
            holder.weatherContainer.isInvisible = true
        }
        if (isExpanded) {
            val bottomMargin =
                (holder.homeCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // Both specs are UNSPECIFIED so the card reports its natural height before its margins
            // are set.
            holder.homeCard.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // Example: with height 200 and bottom margin 8, topMargin becomes -198 for the first
            // three cards (200*0.95+8) and -208 for later ones, so later cards sit fully behind
            // the card above.
            val margin =
                (if (notExpandedOrFirst) holder.homeCard.measuredHeight * 0.95 else holder.homeCard.measuredHeight * 1.0).plus(
                    bottomMargin
                )
            (holder.homeCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = -margin.toInt()
            }.let {
                holder.homeCard.layoutParams = it
            }
            holder.homeCard.elevation = when (notExpandedOrFirst) {
                // Elevation shrinks by 20% per position; position 2 gets 0.64 of the dimension
                // value.
                true -> holder.homeCard.resources.getDimension(R.dimen.home_card_elevation) * (1.0f - 0.2f).pow(
                    itemPosition
                )
                false -> 0.0f
            }
            // Width shrinks by 5% per position; position 2 gives a scale of 0.9025.
            holder.homeCard.scaleX = (1.0f - 0.05f).pow(itemPosition)
            holder.homeCard.isInvisible = !notExpandedOrFirst
            holder.weatherContainer.alpha = 0.0f
        } else {
            (holder.homeCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
            }.let {
                holder.homeCard.layoutParams = it
            }
            // Unstacked cards lose one elevation unit per position, capped at 2, so position 5
            // gets the dimension minus 2.
            holder.homeCard.elevation =
                holder.homeCard.resources.getDimension(R.dimen.home_card_elevation)
                    .minus((if (itemPosition > 2) 2 else itemPosition).toFloat())
            holder.homeCard.scaleX = 1.0f
            holder.homeCard.isInvisible = false
            holder.weatherContainer.alpha = 1.0f
        }
        // Any leftover translation is cleared on every bind, in both layouts.
        holder.homeCard.translationY = 0.0f
        holder.homeCard.contentDescription = buildString {
            append(holder.homeCard.context.getString(R.string.shared_forecast_title))
            append(" ")
            append(item.plzInfo.name)
            append(". ")
            val homecreenLocationForecast = item.forecast.getOrNull()
            val forecast = homecreenLocationForecast?.let { it.getForecastAndWarnings() }
            // The let returns Unit for any non-null forecast, so the error text is appended only
            // when no forecast data is present.
            when (item.forecast) {
                is ResourceLoading -> append(
                    holder.homeCard.context.getString(R.string.shared_forecast_description_loading)
                )
                is Resource -> forecast?.let { locationForecastDto ->
                    for (forecastDay in locationForecastDto.getForecastDays()) {
                        // A missing day icon falls back to 0 before it is described.
                        val icon = forecastDay.getIconDayV2() ?: 0
                        val iconText =
                            WeatherIconTexts.describe(icon, holder.homeCard.resources)
                        append(forecastDay.getDayDate().format(DateFormats.formatter))
                        append(", ")
                        append(iconText)
                        append(", ")
                        append(forecastDay.getTemperatureMin())
                        append("°, ")
                        append(forecastDay.getTemperatureMax())
                        append("°. ")
                    }
                } ?: append(
                    holder.homeCard.context.getString(R.string.shared_forecast_description_error)
                )
                else -> Unit
            }
        }
        // The listener is replaced on each bind, so a click reports the item that is currently
        // bound.
        holder.clickTarget.setOnClickListener { _ ->
            homeScreen.onForecastClick(item)
        }
    }
}
