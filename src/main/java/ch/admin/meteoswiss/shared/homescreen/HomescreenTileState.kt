/*
 * Enumerates the states a homescreen tile can take, such as HIDDEN.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HomescreenTileState {
    NORMAL,
    SELECTED,
    DESELECTED,
    STORE,
    HIDDEN
}
