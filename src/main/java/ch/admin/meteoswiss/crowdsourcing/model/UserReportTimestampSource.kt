/*
 * Three constants naming the userReportTimeStampSource value that the JSON adapter reads and
 * writes.
 */
package ch.admin.meteoswiss.crowdsourcing.model

enum class UserReportTimestampSource { PHOTO, CURRENT_TIME, MANUAL }
