/*
 * Names five map bound kinds. Moshi maps each of them by its constant name.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BoundsType constructor() {
    MAXIMUM,
    SWITZERLAND,
    TIGHT_SWITZERLAND,
    BBOX_SWITZERLAND,
    RADAR;
}
