/*
 * Three vertical text placements, which Moshi reads and writes by constant name.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VerticalTextAlignment {
  ABOVE,

  BELOW,

  CENTER,
}
