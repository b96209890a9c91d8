/*
 * Converts a GaforResponse to and from a JSON object whose only known key is routes, an object
 * mapping string keys to GaforRoute values. The map adapter is obtained from Moshi for the
 * parameterized map type, and each route value goes through whatever adapter Moshi supplies for
 * GaforRoute. fromJson ignores any other keys and fails when routes is null or absent. toJson
 * writes just that one key.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GaforResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GaforResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("routes")
    /**
     * An empty JSON object here yields an empty map, which passes both null checks below.
     */
    private val mapOfStringGaforRouteAdapter: JsonAdapter<Map<String, GaforRoute>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, GaforRoute::class.java),
        emptySet(),
        "routes"
    )

    public override fun toString(): String = "GeneratedJsonAdapter(GaforResponse)"

    public override fun fromJson(reader: JsonReader): GaforResponse {
        reader.beginObject()
        var routes: Map<String, GaforRoute>? = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    routes = mapOfStringGaforRouteAdapter.fromJson(reader)
                    // An explicit "routes": null throws unexpectedNull, while a missing key is
                    // caught after endObject.
                    if (routes == null) {
                        throw Util.unexpectedNull("routes", "routes", reader)
                    }
                }
            }
        reader.endObject()
        if (routes == null)
            throw Util.missingProperty("routes", "routes", reader)
        return GaforResponse(routes)
    }

    public override fun toJson(writer: JsonWriter, value_: GaforResponse?) {
        // A null response cannot be written; callers must wrap this adapter with nullSafe.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("routes")
        mapOfStringGaforRouteAdapter.toJson(writer, value_.routes)
        writer.endObject()
    }
}
