/*
 * Holds two optional strings for Moshi JSON mapping, both defaulting to null.
 */
package ch.admin.meteoswiss.sovbcm.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SovBcm (
    val sov: String? = null,
    val bcm: String? = null
)
