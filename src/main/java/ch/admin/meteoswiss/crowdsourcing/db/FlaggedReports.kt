/*
 * Wraps the flaggedReports list as one JSON object for Moshi.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlaggedReports(val flaggedReports: List<FlaggedUserReport>)
