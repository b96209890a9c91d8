/*
 * Flow collector that serializes each emitted value to JSON with the given serializer and writes
 * it to a byte channel in the given charset. A comma goes before every element after the first,
 * and the channel is flushed after each element.
 */
package unnamed

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

internal class KotlinxJsonSerializingCollector(
    val channel: ByteWriteChannel,
    val converter: BracketBytes,
    val encoder: JsonHolder,
    val serializer: KSerializer<*>,
    val charset: Charset
) : FlowCollector<Any?> {
    private var index = 0
    override suspend fun emit(value: Any?) {
        // Post-increment means the first emit sees 0 and writes no comma. After Int overflow the
        // index turns negative and the emit throws instead.
        val currentIndex = index++
        if (currentIndex < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        if (currentIndex > 0) {
            channel.writeFully(converter.bsComma)
        }
        // The cast is unchecked, so a value the serializer cannot handle fails at encoding time.
        @Suppress("UNCHECKED_CAST")
        val serialized = encodeToBytes(
            encoder.json.encodeToString(serializer as SerializationStrategy<Any?>, value),
            charset
        )
        channel.writeFully(serialized)
        channel.flush()
    }
}
