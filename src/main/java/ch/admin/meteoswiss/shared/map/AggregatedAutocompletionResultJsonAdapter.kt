/*
 * Converts AggregatedAutocompletionResult to and from a JSON object with three array properties,
 * and delegates each element list to a list adapter that Moshi resolves for the element type.
 * fromJson collects each list into a nullable local while it scans the object. After the object
 * closes, it requires all three lists to be present before it builds the result. None of the
 * properties has a default, so no bit mask or reflective constructor is needed. toJson writes the
 * three lists in a fixed order: locations, mountains, weatherstations.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AggregatedAutocompletionResultJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedAutocompletionResult>() {
    private val options = JsonReader.Options.of("locations", "mountains", "weatherstations")

    /**
     * The parameterized ArrayList type makes Moshi parse each array element with the
     * FavoriteLocation adapter. The two adapters below work the same way for their own element
     * types.
     */
    private val arrayListOfFavoriteLocationAdapter: JsonAdapter<ArrayList<FavoriteLocation>> = moshi.adapter(Types.newParameterizedType(
            ArrayList::class.java, FavoriteLocation::class.java), emptySet(), "locations")

    private val arrayListOfFavoriteMountainAdapter: JsonAdapter<ArrayList<FavoriteMountain>> = moshi.adapter(Types.newParameterizedType(
            ArrayList::class.java, FavoriteMountain::class.java), emptySet(), "mountains")

    private val arrayListOfFavoriteWeatherstationAdapter: JsonAdapter<ArrayList<FavoriteWeatherstation>> = moshi.adapter(Types.newParameterizedType(
            ArrayList::class.java, FavoriteWeatherstation::class.java), emptySet(), "weatherstations")

    /**
     * 52 is the exact length of the built text.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter").append('(').append("AggregatedAutocompletionResult")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AggregatedAutocompletionResult {
        // Null here means "not seen yet", and the missing-property check after the loop relies on
        // this.
        var locations: ArrayList<FavoriteLocation>? = null
        var mountains: ArrayList<FavoriteMountain>? = null
        var weatherstations: ArrayList<FavoriteWeatherstation>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its whole value, even a nested array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull right away, while an absent key is
                // reported later by missingProperty. An empty array [] is accepted as an empty
                // list.
                0 -> locations = arrayListOfFavoriteLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locations", "locations", reader)
                1 -> mountains = arrayListOfFavoriteMountainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mountains", "mountains", reader)
                2 -> weatherstations = arrayListOfFavoriteWeatherstationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherstations", "weatherstations", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several lists are missing, only "locations" is
        // reported first.
        return AggregatedAutocompletionResult(
            locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
            mountains = mountains ?: throw Util.missingProperty("mountains", "mountains", reader),
            weatherstations = weatherstations ?: throw Util.missingProperty("weatherstations", "weatherstations",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatedAutocompletionResult?) {
        // A null instance cannot be written here; wrapping the adapter with nullSafe() handles
        // null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("locations")
        arrayListOfFavoriteLocationAdapter.toJson(writer, value_.locations)
        writer.name("mountains")
        arrayListOfFavoriteMountainAdapter.toJson(writer, value_.mountains)
        writer.name("weatherstations")
        arrayListOfFavoriteWeatherstationAdapter.toJson(writer, value_.weatherstations)
        writer.endObject()
    }
}
