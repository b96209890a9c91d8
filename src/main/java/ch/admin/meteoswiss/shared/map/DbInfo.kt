/*
 * A Serializable class with a generated Moshi adapter. dbVersion and timestamp default to 0 when
 * they are absent.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DbInfo(
    val dbVersion: Int = 0,
    val checksum: String,
    val timestamp: Long = 0L,
    val gaiRate: Double?
) : Serializable
