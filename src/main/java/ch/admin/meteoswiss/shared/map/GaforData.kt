/*
 * Holds one route's short, medium and long term codes, plus three icon strings that may be null.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GaforData(
    val routeId: String,
    val codeShortTerm: String,
    val codeMediumTerm: String,
    val codeLongTerm: String,
    val iconShortTerm: String?,
    val iconMediumTerm: String?,
    val iconLongTerm: String?
): Serializable
