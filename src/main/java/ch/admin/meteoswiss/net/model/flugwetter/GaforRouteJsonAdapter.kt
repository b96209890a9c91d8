/*
 * Converts a GaforRoute to and from a JSON object holding a crossSections array. Array elements
 * are read and written through whatever adapter Moshi supplies for CrossSection, so each element
 * must satisfy that adapter. fromJson skips unknown keys, and it fails if crossSections is null or
 * never appears. toJson writes the single key.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GaforRouteJsonAdapter(moshi: Moshi) : JsonAdapter<GaforRoute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("crossSections")
    /**
     * A List type is built with Types so Moshi returns a collection adapter; an empty JSON array
     * gives an empty list, which is accepted.
     */
    private val listOfCrossSectionAdapter: JsonAdapter<List<CrossSection>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CrossSection::class.java),
        emptySet(),
        "crossSections"
    )

    public override fun toString(): String = "GeneratedJsonAdapter(GaforRoute)"

    public override fun fromJson(reader: JsonReader): GaforRoute {
        reader.beginObject()
        var crossSections: List<CrossSection>? = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    crossSections = listOfCrossSectionAdapter.fromJson(reader)
                    // A JSON null for a present key fails here; an absent key reaches the check
                    // after endObject.
                    if (crossSections == null) {
                        throw Util.unexpectedNull("crossSections", "crossSections", reader)
                    }
                }
            }
        reader.endObject()
        if (crossSections == null)
            throw Util.missingProperty("crossSections", "crossSections", reader)
        return GaforRoute(crossSections)
    }

    public override fun toJson(writer: JsonWriter, value_: GaforRoute?) {
        // Writing a null route throws at once, before anything is written.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("crossSections")
        listOfCrossSectionAdapter.toJson(writer, value_.crossSections)
        writer.endObject()
    }
}
