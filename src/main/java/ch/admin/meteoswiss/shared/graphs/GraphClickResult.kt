/*
 * Immutable, Serializable record of three strings: titleRes, value and unitRes.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphClickResult(
    val titleRes: String,
    val value: String,
    val unitRes: String
) : Serializable
