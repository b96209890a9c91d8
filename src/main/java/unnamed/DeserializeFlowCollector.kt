/*
 * Wraps a downstream collector so each emitted item is decoded with the stored charset, type info
 * and format before being forwarded.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

class DeserializeFlowCollector(
    val collector: FlowCollector<Any?>,
    val charset: Charset,
    val typeInfo: DeserializationTypeInfo,
    val format: DeserializationFormat
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any upstream value that is not a ContentDeserializer fails here with a
        // ClassCastException.
        val content = value as ContentDeserializer
        val deserialized = content.deserialize(charset, typeInfo, format)
        collector.emit(deserialized)
    }

}
