package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * ArrayList<T>, the list type of the shared records, read and written as a JSON array through
 * Moshi's List adapter.
 */
object CommonJsonAdapters {
    val factory = JsonAdapter.Factory { type, annotations, moshi ->
        if (annotations.isNotEmpty() || Types.getRawType(type) != ArrayList::class.java) return@Factory null
        val list = moshi.adapter<List<Any?>>(
            Types.newParameterizedType(List::class.java, Types.collectionElementType(type, ArrayList::class.java))
        )
        object : JsonAdapter<ArrayList<Any?>>() {
            override fun fromJson(reader: JsonReader): ArrayList<Any?>? = list.fromJson(reader)?.let { ArrayList(it) }
            override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
        }.nullSafe()
    }
}
