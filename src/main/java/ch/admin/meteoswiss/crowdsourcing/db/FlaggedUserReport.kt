/*
 * Holds a meldungId and a flagTime, both Long, for one entry.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlaggedUserReport(val meldungId: Long, val flagTime: Long)
