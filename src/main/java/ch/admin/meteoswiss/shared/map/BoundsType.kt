package ch.admin.meteoswiss.shared.map

import unnamed.AdapterConfig

/**
 * Append new bounds at the end so existing ordinals stay unchanged.
 */
@AdapterConfig(generateAdapter = false)
enum class BoundsType constructor() {
    MAXIMUM,
    SWITZERLAND,
    TIGHT_SWITZERLAND,
    BBOX_SWITZERLAND,
    RADAR;
}
