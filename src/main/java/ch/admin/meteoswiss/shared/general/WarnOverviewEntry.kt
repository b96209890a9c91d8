/*
 * A serializable pair of warning type and level, each defaulting to 0.
 */
package ch.admin.meteoswiss.shared.general

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WarnOverviewEntry(
    val warnType: Int = 0,
    val warnLevel: Int = 0
) : Serializable
