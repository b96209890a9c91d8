/*
 * Wraps the ownReports list of UserReport items as one Moshi JSON object.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserReports(val ownReports: List<UserReport>)
