/*
 * Pairs a category string with an auspraegung string; both are required and non-null.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrowdsourcingSeverities(
  val category: String,
  val auspraegung: String
) : Serializable
