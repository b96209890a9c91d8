package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

/**
 * Only altUrl may be null or omitted in JSON.
 */
@JsonClass(generateAdapter = true)
data class WarnLink(
    val url: String,
    val text: String,
    val altUrl: String?
) : Serializable
