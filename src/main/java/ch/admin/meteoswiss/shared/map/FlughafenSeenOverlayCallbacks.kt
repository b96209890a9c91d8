/*
 * Abstract hooks the overlay calls out to: wind icon textures by level, label measuring and
 * drawing, and reporting region clicks with their warnings, or a reset.
 */
package ch.admin.meteoswiss.shared.map

import java.util.ArrayList

abstract class FlughafenSeenOverlayCallbacks {
  abstract fun getWindiconTexture(level: Int): TextureHolder

  abstract fun measureLabel(name: String): TextureSize

  abstract fun getRegionLabel(width: Int, height: Int, name: String): TextureHolder

  abstract fun clickWarnregion(id: String, warnings: ArrayList<WarningEntry>): Boolean

  abstract fun resetSelectedRegion(): Unit
}
