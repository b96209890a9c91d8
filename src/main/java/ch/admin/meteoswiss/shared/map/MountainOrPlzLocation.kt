/*
 * Pairs an optional FavoriteMountain and an optional FavoriteLocation with an isMountain flag
 * (default false) and an optional mountainType, and is Serializable.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MountainOrPlzLocation(
        val mountain: FavoriteMountain?,
        val plz: FavoriteLocation?,
        val isMountain: Boolean = false,
        val mountainType: String?,
) : Serializable
