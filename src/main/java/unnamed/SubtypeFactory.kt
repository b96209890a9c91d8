package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * A polymorphic adapter factory: a JSON object's labelKey property names the subtype that reads
 * it. Made up one subtype at a time; Moshi's PolymorphicJsonAdapterFactory does the work.
 */
@Suppress("UNCHECKED_CAST")
class SubtypeFactory(
    val baseType: Class<*>,
    val labelKey: String,
    val labels: List<String>,
    val subtypes: List<Class<*>>,
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        labels.indices.fold(PolymorphicJsonAdapterFactory.of(baseType as Class<Any>, labelKey)) { factory, i ->
            factory.withSubtype(subtypes[i] as Class<out Any>, labels[i])
        }.create(type, annotations, moshi)
}
