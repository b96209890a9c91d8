package unnamed

import kotlinx.serialization.Serializable

/**
 * A feedback or feature entry of the backend configuration; the app reads none of its fields.
 */
@Serializable
class FeedbackConfig
