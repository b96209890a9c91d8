/*
 * Defines the serializable warning record that WarningDtoJsonAdapter reads and writes.
 */
package ch.admin.meteoswiss.v3.home.model

import java.io.Serializable
import com.squareup.moshi.JsonClass
import ch.admin.meteoswiss.shared.map.WarnLink

/**
 * Five fields have defaults, which the adapter's mask logic relies on. copyWithUrls replaces urls
 * with the indices of links: three links give [0, 1, 2], and null gives null.
 */
@JsonClass(generateAdapter = true)
data class WarningDto(
    val warnType: Int = 0,
    val warnLevel: Int = 0,
    val ordering: String,
    val text: String?,
    val htmlText: String?,
    val altitude: String?,
    val validFrom: Long = 0,
    val validTo: Long = 0,
    val outlook: Boolean = false,
    val urls: ArrayList<Int>?,
) : Serializable {
    /** This warning with links to every URL of the response [links]. */
    fun copyWithUrls(links: ArrayList<WarnLink>?): WarningDto = copy(urls = links?.indices?.toCollection(ArrayList()))
}
