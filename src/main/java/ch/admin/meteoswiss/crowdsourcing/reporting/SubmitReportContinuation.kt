/*
 * Submits a user report in one pass. It sets the UI to loading, waits for a missing
 * current-position location, reads the photo size, builds a UserReport from the view model's
 * fields and then uploads and saves it, unless its attribute is HAGEL_KEIN. Every outcome is
 * written back to the view model's uiState. For HAGEL reports, fetchLocation is launched as a
 * child of the caller's scope and runs alongside the upload.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ch.admin.meteoswiss.crowdsourcing.model.ReportUploadResponse
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.authorName
import unnamed.scaledBitmap

/** Waits up to [attempts] seconds for [ReportPublishViewModel.reportLocation] to be set. */
internal suspend fun awaitLocation(viewModel: ReportPublishViewModel, attempts: Int): Boolean {
    // The location is checked only after each one-second delay, so attempts = 8 gives up after
    // about eight seconds.
    repeat(attempts) {
        delay(1000)
        if (viewModel.reportLocation.value != null) return true
    }
    return false
}

internal suspend fun CoroutineScope.submitReport(viewModel: ReportPublishViewModel) {
    // Loading is shown before any waiting, so the UI reacts at once.
    viewModel.uiState.value = ReportUploadState.UploadLoading()

    if (viewModel.reportLocation.value == null) {
        // A missing location is tolerated only for CURRENT_POSITION. Otherwise error throws,
        // outside the try below, so the exception reaches the caller rather than uiState.
        if (viewModel.positionSource != UserReportPositionSource.CURRENT_POSITION) {
            error("It's only possible to miss the location if we need the user's current one.")
        }

        // On timeout, the UI returns to idle, the snackbar event is cleared and nothing is built
        // or uploaded.
        if (!awaitLocation(viewModel, attempts = 8)) {
            viewModel.uiState.value = ReportUploadState.UploadIdle.instance
            viewModel.snackbarEventSource.value = null
            return
        }
    }

    val reportType = viewModel.reportType ?: error("UserReportType not set")

    if (reportType == UserReportType.HAGEL) {
        // Safe from the null check in fetchLocation, because the location is known to be set by
        // this point.
        launch { fetchLocation(viewModel) }
    }

    val selectedPhotoFileLocal = viewModel.selectedPhotoFileView.value
    // Falls back to 1x1 when there is no photo, when decoding throws, or when the bounds are not
    // positive (for example -1 from an unreadable file).
    val (imageWidth, imageHeight) = selectedPhotoFileLocal?.let { file ->
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // Only the bounds are decoded; the sizes end up in the options
            BitmapFactory.decodeFile(file.absolutePath, options)
            if (options.outWidth > 0 && options.outHeight > 0) {
                Pair(options.outWidth, options.outHeight)
            } else {
                Pair(1, 1)
            }
        } catch (_: Throwable) {
            Pair(1, 1)
        }
    } ?: Pair(1, 1)

    val reportAuthor = authorName(viewModel.getApplication())!!
    // The current time in milliseconds serves as both the creation time and the report id.
    val reportId = System.currentTimeMillis()
    // These non-null assertions sit outside the try, so a missing value fails the caller instead
    // of setting UploadError.
    val reportLocation = viewModel.reportLocation.value!!
    val reportTypeAttribute = viewModel.selectedAttribute.value
    val additionalReportTypeAttributes = viewModel.selectedAdditionalAttributesView.value
    val userReport = UserReport(
        creationTime = reportId,
        userReportImageFile = selectedPhotoFileLocal,
        imageHeight = imageHeight,
        imageWidth = imageWidth,
        crowdDeviceId = reportAuthor,
        userReportTime = viewModel.reportTimeMillisView.value!!,
        userReportPositionSource = viewModel.positionSource,
        userReportTimeStampSource = viewModel.timestampSource,
        lat = reportLocation.lat,
        lon = reportLocation.lon,
        locationName = viewModel.reportLocationName.value,
        selectedUserReportType = reportType,
        selectedUserReportTypeAttribute = reportTypeAttribute!!,
        userReportTypeAdditionalAttributes = additionalReportTypeAttributes!!,
        additionalComment = viewModel.reportMessage,
    )

    try {
        when (reportTypeAttribute) {
            // HAGEL_KEIN reports are neither uploaded nor stored
            UserReportTypeAttribute.HAGEL_KEIN -> delay(1000)
            else -> {
                val reportUploader = viewModel.reportUploader.value
                // The upload runs on the IO dispatcher. Its meldungId is copied onto the report
                // before save, so the stored report carries it.
                val reportResponse: ReportUploadResponse = withContext(Dispatchers.IO) {
                    reportUploader.upload(userReport)
                }
                userReport.meldungId = reportResponse.meldungId

                val repo = viewModel.repository.value
                repo.save(userReport)

                // After saving, the photo is overwritten in place with scaledBitmap(2000) as JPEG
                // at quality 90. An IOException is only logged and does not fail the submission.
                userReport.userReportImageFile?.let { imageFile ->
                    try {
                        val bitmap = imageFile.scaledBitmap(2000)
                        FileOutputStream(imageFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        // Reached for HAGEL_KEIN as well, where meldungId is not set by this code.
        viewModel.userReport = userReport
        viewModel.uiState.value = ReportUploadState.UploadSuccess(userReport)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates instead of being shown as an upload error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        // Any other Exception from upload, save or recompression ends in UploadError.
        viewModel.uiState.value = ReportUploadState.UploadError(e)
    }
}
