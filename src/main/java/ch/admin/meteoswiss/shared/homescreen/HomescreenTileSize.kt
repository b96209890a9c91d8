package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonClass

/**
 * Width of a homescreen tile, in thirds.
 */
@JsonClass(generateAdapter = false)
enum class HomescreenTileSize {
    /**
     * JSON holds the constant name, so renaming a constant changes stored data.
     */
    ONETHIRD, TWOTHIRDS, THREETHIRDS
}
