package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * HashMap<K, V>, the map type of the shared records, read and written as a JSON object through
 * Moshi's Map adapter.
 */
object ExtraJsonAdapters {
    val factory = JsonAdapter.Factory { type, annotations, moshi ->
        if (annotations.isNotEmpty() || Types.getRawType(type) != HashMap::class.java || type !is ParameterizedType) return@Factory null
        val map = moshi.adapter<Map<Any?, Any?>>(Types.newParameterizedType(Map::class.java, *type.actualTypeArguments))
        object : JsonAdapter<HashMap<Any?, Any?>>() {
            override fun fromJson(reader: JsonReader): HashMap<Any?, Any?>? = map.fromJson(reader)?.let { HashMap(it) }
            override fun toJson(writer: JsonWriter, value: HashMap<Any?, Any?>?) = map.toJson(writer, value)
        }.nullSafe()
    }
}
