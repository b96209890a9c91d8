/*
 * Holds counts per message category and the alarm list; both flags come from the counts at
 * construction, not from the list.
 */
package ch.admin.meteoswiss.alertswiss.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertswissData(
    val alarmCount: Int = 0,
    val warnungCount: Int = 0,
    val informationCount: Int = 0,
    val alarms: List<AlertswissAlert> = listOf()
) {
    val hasAnyMessages: Boolean = warnungCount + alarmCount + informationCount > 0
    val hasAlerts: Boolean = alarmCount > 0
}
