package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonPrimitive

/** Body of POST /v1/event and /v1/feedback: the app's key, the upload time and the events. */
@Serializable
class UploadRequest(val iKey: String, val time: Long, val payload: List<UploadPayload>) {
    override fun toString() = "UploadRequest(iKey=$iKey, time=$time, payload=$payload)"
}

/** One uploaded event; each kind is written in its own shape. */
@Serializable(with = UploadPayload.Serializer::class)
sealed interface UploadPayload {
    object Serializer : KSerializer<UploadPayload> {
        override val descriptor = buildClassSerialDescriptor("UploadPayload")

        override fun serialize(encoder: Encoder, value: UploadPayload) = when (value) {
            is UserPayload -> encoder.encodeSerializableValue(UserPayload.serializer(), value)
            is HbEvent -> encoder.encodeSerializableValue(HbEvent.serializer(), value)
        }

        override fun deserialize(decoder: Decoder): UploadPayload = throw SerializationException("upload payloads are only written")
    }
}

/** A TIMESERIES event as the event store takes it. */
@Serializable
data class UserPayload(
    val name: String,
    val time: Long,
    val os: String,
    val osVersion: String,
    val propertyName: String,
    val properties: Map<String, JsonPrimitive>,
) : UploadPayload

/** A FEEDBACK event as the feedback store takes it. */
@Serializable
data class HbEvent(
    val time: Long,
    val name: String,
    val tags: Map<String, String>,
    val stringFields: Map<String, String>,
    val intFields: Map<String, Long>,
    val doubleFields: Map<String, Double>,
    val booleanFields: Map<String, Boolean>,
) : UploadPayload

/** Query of GET /v1/config. */
class ClientInfo(val appId: String, val appVersion: String, val platform: String, val osVersion: String)

/** An upload succeeded when the request went through and the backend answered 2xx. */
val Result<HttpResponse>.isSucceeded: Boolean get() = getOrNull()?.status?.isSuccess() == true
