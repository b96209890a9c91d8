/*
 * Serializable record of n plus three Int fields x, y and o, defaulting to zero.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetarAirport(
  val n: String,
  val x: Int = 0,
  val y: Int = 0,
  val o: Int = 0
) : Serializable {}
