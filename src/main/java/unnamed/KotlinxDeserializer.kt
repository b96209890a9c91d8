/*
 * Cold flow adapter: collecting it collects the source flow through a DeserializeFlowCollector, so
 * each upstream item reaches the given collector already decoded.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KotlinxDeserializer(
    val serializersModule: DeserializerFlow,
    val charset: Charset,
    val typeInfo: DeserializationTypeInfo,
    val format: DeserializationFormat
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        serializersModule.collect(DeserializeFlowCollector(collector, charset, typeInfo, format))
    }
}
