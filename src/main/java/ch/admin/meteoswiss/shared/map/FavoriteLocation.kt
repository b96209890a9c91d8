/*
 * Serializable holder of four required strings, read and written as JSON by
 * FavoriteLocationJsonAdapter.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class FavoriteLocation(
    public val name: String,
    public val plz: String,
    public val warningRegion: String,
    public val distance: String,
) : Serializable
