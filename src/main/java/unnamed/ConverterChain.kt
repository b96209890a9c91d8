/*
 * Turns request bodies into objects and objects into text content by first offering the work to
 * each registered converter in order, and otherwise using the serializer for the requested type
 * from the config's module. Converters are built once per chain from the registry, and those whose
 * create returns null are dropped.
 */
package unnamed

import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class ConverterChain(
    private val config: GsonConfig,
) : ContentConverter {

    private val converters = ConverterRegistry.converters.mapNotNull { it.create(config) }

    override suspend fun convert(
        charset: Charset,
        typeInfo: TypeInfo,
        body: ByteReadChannel,
    ): Any? {
        // Stops at the first converter that yields a value, or as soon as the body is closed so
        // later converters would have nothing to read.
        val fromExtension = converters.asFlow()
            .map { it.deserialize(charset, typeInfo, body) }
            .firstOrNull { it != null || body.isClosedForRead }
        // With no converters this is skipped; a closed body returns whatever the converters gave,
        // possibly null, instead of decoding empty text.
        if (converters.isNotEmpty() && (fromExtension != null || body.isClosedForRead)) {
            return fromExtension
        }
        val serializer = SerializerLookup.serializerForTypeInfo(config.serializersModule, typeInfo)
        val packet = body.readRemaining()
        // Any decoding failure is rethrown as JsonConvertException with the original cause
        // attached.
        try {
            return config.decodeFromString(serializer, packet.readText(charset))
        } catch (cause: Throwable) {
            throw JsonConvertException("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun serializeAndConvert(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent {
        val fromExtension = converters.asFlow()
            .map { it.serialize(contentType, charset, typeInfo, value) }
            .firstOrNull { it != null }
        if (fromExtension != null) {
            return fromExtension
        }
        // Fall back to guessing the serializer from the value itself
        val serializer = try {
            SerializerLookup.serializerForTypeInfo(config.serializersModule, typeInfo)
        } catch (cause: SerializationException) {
            SerializerLookup.guessSerializer(value, config.serializersModule)
        }
        return TextContent(
            text = config.encodeToString(serializer, value),
            contentType = contentType.withCharsetIfNeeded(charset),
        )
    }
}
