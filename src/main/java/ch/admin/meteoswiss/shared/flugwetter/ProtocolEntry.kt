/*
 * One protocol entry: a title, a subtitle and a time that defaults to 0.
 */
package ch.admin.meteoswiss.shared.flugwetter

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProtocolEntry (
        val title: String,
        val subtitle: String,
        val time: Long = 0
): Serializable
