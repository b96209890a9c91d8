/*
 * Holds autocompletion results grouped into location, mountain and weather station lists, all
 * required with no defaults.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregatedAutocompletionResult(
    val locations: ArrayList<FavoriteLocation>,
    val mountains: ArrayList<FavoriteMountain>,
    val weatherstations: ArrayList<FavoriteWeatherstation>,
) : Serializable
