package ch.admin.meteoswiss.shared.map

import unnamed.EmptySet
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ThrowHelpers
import unnamed.Types
import unnamed.Util

/**
 * No mask is used here because every field is required.
 */
class AggregatedAutocompletionResultJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedAutocompletionResult>() {
    private val options = JsonReader.Options.of("locations", "mountains", "weatherstations")

    private val arrayListOfFavoriteLocationAdapter: JsonAdapter<ArrayList<FavoriteLocation>> = moshi.adapter(Types.d(
            ArrayList::class.java, FavoriteLocation::class.java), EmptySet, "locations")

    private val arrayListOfFavoriteMountainAdapter: JsonAdapter<ArrayList<FavoriteMountain>> = moshi.adapter(Types.d(
            ArrayList::class.java, FavoriteMountain::class.java), EmptySet, "mountains")

    private val arrayListOfFavoriteWeatherstationAdapter: JsonAdapter<ArrayList<FavoriteWeatherstation>> = moshi.adapter(Types.d(
            ArrayList::class.java, FavoriteWeatherstation::class.java), EmptySet, "weatherstations")

    /**
     * Capacity 52 is 20 + 2 + 30 for "AggregatedAutocompletionResult".
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter").append('(').append("AggregatedAutocompletionResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AggregatedAutocompletionResult {
        var locations: ArrayList<FavoriteLocation>? = null
        var mountains: ArrayList<FavoriteMountain>? = null
        var weatherstations: ArrayList<FavoriteWeatherstation>? = null
        reader.b1()

        while (reader.hasNext()) {
            // Indices 0, 1 and 2 follow the order "locations", "mountains", "weatherstations" in
            // options.
            when (reader.x(options)) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                // An explicit JSON null fails at this point. A key that never appears fails only
                // after the loop.
                0 -> locations = arrayListOfFavoriteLocationAdapter.fromJson(reader) ?: throw Util.l("locations", "locations", reader)
                1 -> mountains = arrayListOfFavoriteMountainAdapter.fromJson(reader) ?: throw Util.l("mountains", "mountains", reader)
                2 -> weatherstations = arrayListOfFavoriteWeatherstationAdapter.fromJson(reader) ?: throw Util.l("weatherstations", "weatherstations", reader)
            }
        }
        reader.D0()
        // Each list that is still null here was absent, and any one of them missing aborts
        // parsing.
        return AggregatedAutocompletionResult(
            locations = locations ?: throw Util.f("locations", "locations", reader),
            mountains = mountains ?: throw Util.f("mountains", "mountains", reader),
            weatherstations = weatherstations ?: throw Util.f("weatherstations", "weatherstations",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatedAutocompletionResult?) {
        if (value_ == null) {
            ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.e()
        writer.t("locations")
        arrayListOfFavoriteLocationAdapter.toJson(writer, value_.locations)
        writer.t("mountains")
        arrayListOfFavoriteMountainAdapter.toJson(writer, value_.mountains)
        writer.t("weatherstations")
        arrayListOfFavoriteWeatherstationAdapter.toJson(writer, value_.weatherstations)
        writer.r()
    }
}
