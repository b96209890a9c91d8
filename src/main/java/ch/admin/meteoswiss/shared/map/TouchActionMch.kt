/*
 * Pointer touch phases, which Moshi handles without a generated adapter.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TouchActionMch {
    DOWN,
    MOVE,
    UP
}
