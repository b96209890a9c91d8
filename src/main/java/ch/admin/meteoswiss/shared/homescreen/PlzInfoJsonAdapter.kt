package ch.admin.meteoswiss.shared.homescreen

import unnamed.EmptySet
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonUtil
import unnamed.JsonWriter
import unnamed.Moshi

/**
 * plz and name are both required strings. A missing key or a null value throws instead of
 * producing an empty string.
 */
class PlzInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlzInfo>() {
    /**
     * Capacity 29 is the length of "GeneratedJsonAdapter(PlzInfo)": 20 + 1 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PlzInfo")
        append(')')
    }
    
    private val options: JsonReader.Options = JsonReader.Options.of("plz", "name")
    
    /**
     * Shared by plz and name, and "plz" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
    EmptySet.a, "plz")
    
    override fun fromJson(reader: JsonReader): PlzInfo {
        var plz: String? = null
        var name: String? = null
        reader.b1()
        while (reader.hasNext()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                0 -> plz = stringAdapter.fromJson(reader) ?: throw JsonUtil.l("plz", "plz", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw JsonUtil.l("name", "name", reader)
            }
        }
        reader.D0()
        return PlzInfo(
            plz = plz ?: throw JsonUtil.f("plz", "plz", reader),
            name = name ?: throw JsonUtil.f("name", "name", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: PlzInfo?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
            writer.e()
        writer.t("plz")
        stringAdapter.toJson(writer, value_.plz)
        writer.t("name")
        stringAdapter.toJson(writer, value_.name)
        writer.r()
    }
}
