package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * A feedback or feature entry of the backend configuration: its values by name (the surveys'
 * settings, read by SurveyController through ComposeUtils.lookupValue).
 */
@Serializable
class FeedbackConfig(val values: Map<String, JsonElement> = emptyMap()) {
    fun getInt(name: String): Int? = (values[name] as? JsonPrimitive)?.intOrNull
}
