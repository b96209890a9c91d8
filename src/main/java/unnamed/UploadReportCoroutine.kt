/*
 * Builds a multipart form from a UserReport and sends it through repository.api.upload.
 * ReportUploader casts the untyped result to ReportUploadResponse. Times, coordinates and strings
 * are sent as text, and enum-valued fields are sent by their names. Place, comment and image are
 * added only when they are non-null. Additional attributes become indexed fields.
 */
package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.ReportUploadResponse
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

private suspend fun UploadReportCoroutine(
    repository: CrowdApiClient,
    report: UserReport
): Any? {
    val requestList = arrayListOf<MultipartBody.Part>()

    requestList.add(
        MultipartBody.Part.createFormData(
            "timestamp",
            report.userReportTime.toString()
        )
    )
    requestList.add(
        MultipartBody.Part.createFormData(
            "timestampSource",
            report.userReportTimeStampSource.name
        )
    )
    requestList.add(MultipartBody.Part.createFormData("lat", report.lat.toString()))
    requestList.add(MultipartBody.Part.createFormData("lon", report.lon.toString()))
    // No place field is sent when locationName is null.
    with(report.locationName) {
        this?.let {
            requestList.add(MultipartBody.Part.createFormData("place", it))
        }
    }
    requestList.add(
        MultipartBody.Part.createFormData(
            "positionSource",
            report.userReportPositionSource.name
        )
    )
    requestList.add(
        MultipartBody.Part.createFormData(
            "category",
            report.selectedUserReportType.name
        )
    )
    requestList.add(
        MultipartBody.Part.createFormData(
            "auspraegung",
            report.selectedUserReportTypeAttribute.name
        )
    )
    // Example: two attributes become zusatzAttribute[0] and zusatzAttribute[1]; an empty list adds
    // no field.
    report.userReportTypeAdditionalAttributes.forEachIndexed { index, userReportTypeAdditionalAttribute ->
        requestList.add(MultipartBody.Part.createFormData("zusatzAttribute[$index]", userReportTypeAdditionalAttribute.name))
    }
    requestList.add(
        MultipartBody.Part.createFormData(
            "crowdDeviceId",
            report.crowdDeviceId
        )
    )
    requestList.add(MultipartBody.Part.createFormData("userType", report.userType))
    requestList.add(MultipartBody.Part.createFormData("source", report.source))
    requestList.add(
        MultipartBody.Part.createFormData(
            "sourceVersion",
            report.sourceVersion
        )
    )
    report.additionalComment?.let {
        requestList.add(MultipartBody.Part.createFormData("comment", it))
    }
    report.userReportImageFile?.let { file: File ->
        var media: MediaType? = null

        // If parsing throws, media stays null and the image part is sent without a content type.
        try {
            media = "image/*".toMediaType()
        } catch (iae: IllegalArgumentException) {
        }

        val rb = file.asRequestBody(media)
        // The file's name is sent as the part's filename.
        requestList.add(
            MultipartBody.Part.createFormData("image", file.name, rb)
        )
    }

    return repository.api.upload(requestList);
}

/** Sends a user report to the crowd service and gives its answer (the new report's id). */
class ReportUploader(private val client: CrowdApiClient) {
    /**
     * The cast throws if the upload returns null or a value of another type.
     */
    suspend fun upload(report: UserReport): ReportUploadResponse =
        UploadReportCoroutine(client, report) as ReportUploadResponse
}
