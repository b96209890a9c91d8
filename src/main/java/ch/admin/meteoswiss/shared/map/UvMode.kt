/*
 * Modes passed together with the label data to UvOverlayHandler.initLabels.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class UvMode {
  SMALL,

  MEDIUM,

  LARGE,

  ALL
}
