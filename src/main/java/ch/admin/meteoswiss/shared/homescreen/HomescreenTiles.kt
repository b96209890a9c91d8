package ch.admin.meteoswiss.shared.homescreen

import java.io.Serializable
import java.util.ArrayList

import com.squareup.moshi.JsonClass

/**
 * The homescreen's tiles, split into [navigationTiles] and [favoriteTiles].
 */
@JsonClass(generateAdapter = true)
data class HomescreenTiles(
    val navigationTiles: ArrayList<HomescreenTile>,
    val favoriteTiles: ArrayList<HomescreenTile>
) : Serializable
