/*
 * Push settings for one warning type: the lowest warning level to keep and an outlook flag, each
 * with a default.
 */
package ch.admin.meteoswiss.shared.general

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushConfigEntry (
        val warnType: Int = 0,
        val warnLevel: Int = 0,
        val withOutlook: Boolean = false
): Serializable
