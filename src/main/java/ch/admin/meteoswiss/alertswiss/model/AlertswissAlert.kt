/*
 * Alert record: id is required, while national and plz fall back to defaults.
 */
package ch.admin.meteoswiss.alertswiss.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertswissAlert(
    val id: String,
    val national: Boolean = false,
    val plz: Set<Int> = setOf()
)
