/*
 * Kinds of warning region; WarnregionOverlayHandler.setRegions takes one with each geometry list.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WarnregionType {
    VIRTUAL,
    MCH,
    SLF,
    CANTONS,
    HOCHWASSER_LAKE,
    HOCHWASSER_RIVER,
    HOCHWASSER,
    FOREST
}
