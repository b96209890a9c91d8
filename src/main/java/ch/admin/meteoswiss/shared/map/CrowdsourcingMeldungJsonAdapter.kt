/*
 * Converts CrowdsourcingMeldung to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and hands the value to an adapter for its type. It collects the
 * results in nullable locals and builds the object only after the JSON object ends. Absent numeric
 * and boolean keys fall back to zero or false, and absent nullable strings to null, while
 * category, auspraegung and zusatzAttribute must be present. toJson writes all seventeen keys in
 * one fixed order through the same adapters.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CrowdsourcingMeldungJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CrowdsourcingMeldung>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches 0 to 16 in fromJson; reordering one without the other would send values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meldungId", "timestamp", "lat",
        "lon", "place", "category", "auspraegung", "imageWebpUrl", "imageMediumWebpUrl",
        "imageThumbWebpUrl", "imageMapThumbWebpUrl", "blurHash", "imageThumbWidth",
        "imageThumbHeight", "zusatzAttribute", "isOwn", "likeCount")

    /**
     * One adapter per value type is shared by every field of that type, and the name passed is
     * that of the first field using it; longAdapter also reads and writes timestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "meldungId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "lat")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "place")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "category")

    /**
     * intAdapter serves imageThumbWidth, imageThumbHeight and likeCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "imageThumbWidth"
    )

    /**
     * Types.newParameterizedType keeps the String element type, so the list adapter reads and
     * writes its elements as strings.
     */
    private val arrayListOfStringAdapter: JsonAdapter<ArrayList<String>> =
        moshi.adapter<ArrayList<String>>(Types.newParameterizedType(ArrayList::class.java,
        String::class.java
    ), emptySet(), "zusatzAttribute"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isOwn"
    )

    override fun fromJson(reader: JsonReader): CrowdsourcingMeldung {
        // Every local starts as null, so after the loop null means the key never appeared, or, for
        // nullable strings, that it held JSON null; the defaults and missingProperty checks below
        // rely on this.
        var meldungId: Long? = null
        var timestamp: Long? = null
        var lat: Double? = null
        var lon: Double? = null
        var place: String? = null
        var category: String? = null
        var auspraegung: String? = null
        var imageWebpUrl: String? = null
        var imageMediumWebpUrl: String? = null
        var imageThumbWebpUrl: String? = null
        var imageMapThumbWebpUrl: String? = null
        var blurHash: String? = null
        var imageThumbWidth: Int? = null
        var imageThumbHeight: Int? = null
        var zusatzAttribute: ArrayList<String>? = null
        var isOwn: Boolean? = null
        var likeCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-nullable field throws at once, whereas an absent
                // key falls back to a default or a missingProperty error.
                0 -> meldungId = longAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("meldungId", "meldungId", reader)

                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("timestamp", "timestamp", reader)

                2 -> lat = doubleAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("lat", "lat", reader)

                3 -> lon = doubleAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("lon", "lon", reader)

                // Nullable strings accept JSON null without error.
                4 -> place = nullableStringAdapter.fromJson(reader)
                5 -> category = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("category", "category", reader)

                6 -> auspraegung = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("auspraegung", "auspraegung", reader)

                7 -> imageWebpUrl = nullableStringAdapter.fromJson(reader)
                8 -> imageMediumWebpUrl = nullableStringAdapter.fromJson(reader)
                9 -> imageThumbWebpUrl = nullableStringAdapter.fromJson(reader)
                10 -> imageMapThumbWebpUrl = nullableStringAdapter.fromJson(reader)
                11 -> blurHash = nullableStringAdapter.fromJson(reader)
                12 -> imageThumbWidth = intAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("imageThumbWidth", "imageThumbWidth", reader)

                13 -> imageThumbHeight = intAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("imageThumbHeight", "imageThumbHeight", reader)

                14 -> zusatzAttribute = arrayListOfStringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("zusatzAttribute", "zusatzAttribute", reader)

                15 -> isOwn = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isOwn", "isOwn", reader)

                16 -> likeCount = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("likeCount", "likeCount", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first and then its whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the constructor's parameter order. Example:
        // {"category":"a","auspraegung":"b","zusatzAttribute":[]} yields meldungId 0, lat 0.0,
        // place null, isOwn false and likeCount 0; the same input without zusatzAttribute throws
        // instead.
        return CrowdsourcingMeldung(
            meldungId ?: 0,
            timestamp ?: 0,
            lat ?: 0.0,
            lon ?: 0.0,
            place,
            category ?: throw Util.missingProperty("category", "category", reader),
            auspraegung ?: throw Util.missingProperty("auspraegung", "auspraegung", reader),
            imageWebpUrl,
            imageMediumWebpUrl,
            imageThumbWebpUrl,
            imageMapThumbWebpUrl,
            blurHash,
            imageThumbWidth ?: 0,
            imageThumbHeight ?: 0,
            zusatzAttribute ?: throw Util.missingProperty("zusatzAttribute", "zusatzAttribute",
                reader
            ),
            isOwn ?: false,
            likeCount ?: 0,
        )
    }

    /**
     * Writes every key in the same order as the name table, including the nullable ones, whose
     * values go to nullableStringAdapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: CrowdsourcingMeldung?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meldungId")
        longAdapter.toJson(writer, value_.meldungId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("place")
        nullableStringAdapter.toJson(writer, value_.place)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("auspraegung")
        stringAdapter.toJson(writer, value_.auspraegung)
        writer.name("imageWebpUrl")
        nullableStringAdapter.toJson(writer, value_.imageWebpUrl)
        writer.name("imageMediumWebpUrl")
        nullableStringAdapter.toJson(writer, value_.imageMediumWebpUrl)
        writer.name("imageThumbWebpUrl")
        nullableStringAdapter.toJson(writer, value_.imageThumbWebpUrl)
        writer.name("imageMapThumbWebpUrl")
        nullableStringAdapter.toJson(writer, value_.imageMapThumbWebpUrl)
        writer.name("blurHash")
        nullableStringAdapter.toJson(writer, value_.blurHash)
        writer.name("imageThumbWidth")
        intAdapter.toJson(writer, value_.imageThumbWidth)
        writer.name("imageThumbHeight")
        intAdapter.toJson(writer, value_.imageThumbHeight)
        writer.name("zusatzAttribute")
        arrayListOfStringAdapter.toJson(writer, value_.zusatzAttribute)
        writer.name("isOwn")
        booleanAdapter.toJson(writer, value_.isOwn)
        writer.name("likeCount")
        intAdapter.toJson(writer, value_.likeCount)
        writer.endObject()
    }

    /**
     * Names this adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CrowdsourcingMeldung)"
    }
}
