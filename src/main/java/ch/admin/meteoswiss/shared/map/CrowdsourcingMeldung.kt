/*
 * Holds one report as immutable data: position, time, place, category and auspraegung, optional
 * image URLs with thumbnail size and blur hash, extra attributes, an own flag and a like count. It
 * is Serializable, and CrowdsourcingMeldungJsonAdapter reads and writes it as JSON.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrowdsourcingMeldung(
    val meldungId: Long = 0,
    val timestamp: Long = 0,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val place: String?,
    val category: String,
    val auspraegung: String,
    val imageWebpUrl: String?,
    val imageMediumWebpUrl: String?,
    val imageThumbWebpUrl: String?,
    val imageMapThumbWebpUrl: String?,
    val blurHash: String?,
    val imageThumbWidth: Int = 0,
    val imageThumbHeight: Int = 0,
    val zusatzAttribute: ArrayList<String>,
    val isOwn: Boolean = false,
    val likeCount: Int = 0,
) : Serializable
