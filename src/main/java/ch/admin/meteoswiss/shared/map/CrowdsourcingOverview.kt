/*
 * Carries a crowdsourcing summary for Moshi and Java serialization: start and end default to 0,
 * and highlights may be null.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrowdsourcingOverview(
  val start: Long = 0,
  val end: Long = 0,
  val highestSeverities: ArrayList<CrowdsourcingSeverities>,
  val meldungen: ArrayList<CrowdsourcingMeldung>,
  val highlights: ArrayList<CrowdsourcingMeldung>?
) : Serializable
