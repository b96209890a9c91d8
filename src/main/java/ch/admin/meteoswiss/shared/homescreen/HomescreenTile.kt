/*
 * Serializable value describing one homescreen tile: its kind, size, state, grid position,
 * settings and Frame, with Moshi generating its JSON adapter.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.io.Serializable
import java.util.HashMap
import com.squareup.moshi.JsonClass

/**
 * In the generated adapter, fields with defaults may be missing from the JSON, while type,
 * sizeType, state, settings and frame are required.
 */
@JsonClass(generateAdapter = true)
data class HomescreenTile(
        val tileId: Long = 0L,
        val type: HomescreenTileType,
        val sizeType: HomescreenTileSize,
        val state: HomescreenTileState,
        val lineY: Int = 0,
        val lineX: Int = 0,
        val settings: HashMap<String, String>,
        val previewLineY: Int = 0,
        val previewLineX: Int = 0,
        val frame: Frame,
        val scaleX: Double = 0.0,
        val scaleY: Double = 0.0,
        val isNew: Boolean = false,
) : Serializable {}
