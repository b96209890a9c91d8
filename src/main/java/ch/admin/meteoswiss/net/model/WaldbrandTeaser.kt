package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonClass

/**
 * All four strings are required; empty strings pass, and only null or an absent key fails.
 */
@JsonClass(generateAdapter = true)
data class WaldbrandTeaser(
    val headline: String,
    val description: String,
    val weblinkText: String,
    val web: String
)
