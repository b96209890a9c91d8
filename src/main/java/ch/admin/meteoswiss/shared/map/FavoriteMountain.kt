/*
 * Serializable holder of mountain favorite fields; height alone has a default, 0, so callers may
 * omit it.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class FavoriteMountain(
    public val name: String,
    public val plz: String,
    public val warningRegion: String,
    public val height: Int = 0,
    public val distance: String,
    public val type: String,
) : Serializable
