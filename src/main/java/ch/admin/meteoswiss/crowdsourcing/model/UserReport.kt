/*
 * Holds one weather report a user entered and converts it into the shared map module's
 * CrowdsourcingMeldung type.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import com.squareup.moshi.JsonClass
import java.io.File

/**
 * Moshi generates the JSON adapter at build time; source, sourceVersion and userType have fixed
 * defaults, and meldungId is the only mutable field, starting at -1 until other code assigns it.
 */
@JsonClass(generateAdapter = true)
data class UserReport (
    val creationTime : Long,
    val userReportImageFile: File?,
    val imageHeight: Int?,
    val imageWidth: Int?,
    val crowdDeviceId: String,
    val userReportTime: Long,
    val userReportPositionSource: UserReportPositionSource,
    val userReportTimeStampSource: UserReportTimestampSource,
    val lat: Double,
    val lon: Double,
    val locationName: String?,
    val selectedUserReportType: UserReportType,
    val selectedUserReportTypeAttribute: UserReportTypeAttribute,
    val userReportTypeAdditionalAttributes: Set<UserReportTypeAdditionalAttribute>,
    val additionalComment: String?,
    val source: String = "MeteoSwissApp",
    val sourceVersion: String = "android-3.6.0",
    val userType: String = "NORMAL",
    var meldungId : Long = -1
)

/**
 * Enum fields become their name strings, the image becomes its absolute path or null, and the
 * additional attributes become an ArrayList of names; the remaining arguments are constant nulls,
 * zeros and true, all positional, so their order must match CrowdsourcingMeldung's constructor.
 */
fun UserReport.toCrowdsourcingMeldung() = CrowdsourcingMeldung(
    meldungId,
    userReportTime,
    lat,
    lon,
    locationName,
    selectedUserReportType.name,
    selectedUserReportTypeAttribute.name,
    userReportImageFile?.absolutePath,
    null,
    null,
    null,
    null,
    0,
    0,
    userReportTypeAdditionalAttributes.map { it.name }.toCollection(ArrayList()),
    true,
    0
)
