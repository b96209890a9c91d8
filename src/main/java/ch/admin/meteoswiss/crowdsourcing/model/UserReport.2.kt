package ch.admin.meteoswiss.crowdsourcing.model

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

/**
 * Arguments are positional and must follow CrowdsourcingMeldung's constructor order. Enums are
 * passed as their constant names.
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
