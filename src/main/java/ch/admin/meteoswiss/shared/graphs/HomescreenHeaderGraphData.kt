/*
 * Holds the header graph series for temperature, precipitation and three cloud layers, each group
 * with its own step value, plus start and elevation, and the object can be Java-serialized.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates the adapter for this class; start, the step values and elevation fall back to 0
 * when absent, but every list must be present.
 */
@JsonClass(generateAdapter = true)
data class HomescreenHeaderGraphData(
      val start: Long = 0,
      val temperatureStep: Long = 0,
      val temperature: ArrayList<Float>,
      val temperatureMin: ArrayList<Float>,
      val temperatureMax: ArrayList<Float>,
      val precipitationStep: Long = 0,
      val precipitation: ArrayList<Float>,
      val precipitationMin: ArrayList<Float>,
      val precipitationMax: ArrayList<Float>,
      val cloudStep: Long = 0,
      val cloudLow: ArrayList<Float>,
      val cloudMedium: ArrayList<Float>,
      val cloudHigh: ArrayList<Float>,
      val elevation: Int = 0) : Serializable
