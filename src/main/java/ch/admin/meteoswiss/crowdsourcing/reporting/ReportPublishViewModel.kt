/*
 * Holds the draft of a crowd report for the publish form (type, attributes, time, location,
 * message and photo) along with the upload and snackbar state. The fragment writes the mutable
 * LiveData, and read-only views expose them. Two MediatorLiveData join the attribute pair and the
 * location pair, so an observer gets both halves on each change. On construction the draft is read
 * back from the SavedStateHandle bundle stored under TAG. A saved state provider writes the same
 * keys whenever state is saved, so the two key lists must stay matching.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTimestampSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAdditionalAttribute
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import ch.admin.meteoswiss.shared.map.LatLon
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppViewModel
import unnamed.CrowdApiClient
import unnamed.ReportRepository
import unnamed.ReportUploader

class ReportPublishViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle
) : AppViewModel(app) {
    companion object {
        val TAG: String = ReportPublishViewModel::class.java.name
    }

    /**
     * The fragment replaces this on each publish attempt, after cancelling the previous job.
     */
    var publishJob: Job? = null
    var userReport: UserReport? = null
    val reportTypeTitle: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    val reportTypeAttributesTitle: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    val positionDescription: MediatorLiveData<String> by lazy { MediatorLiveData<String>() }
    val selectedAttribute: MutableLiveData<UserReportTypeAttribute> = MutableLiveData<UserReportTypeAttribute>(UserReportTypeAttribute.NONE)
    val selectedAdditionalAttributes: MutableLiveData<Set<UserReportTypeAdditionalAttribute>> = MutableLiveData<Set<UserReportTypeAdditionalAttribute>>(mutableSetOf<UserReportTypeAdditionalAttribute>())
    val selectedAdditionalAttributesView: LiveData<Set<UserReportTypeAdditionalAttribute>> = selectedAdditionalAttributes
    /**
     * Either source emits the pair again, taking the other half's current value; picking attribute
     * X while the extras are {A} emits (X, {A}). Both sources start with values, so an active
     * observer first sees (NONE, {}).
     */
    val reportAttributes: MediatorLiveData<Pair<UserReportTypeAttribute?, Set<UserReportTypeAdditionalAttribute>?>> =
        MediatorLiveData<Pair<UserReportTypeAttribute?, Set<UserReportTypeAdditionalAttribute>?>>().apply {
            addSource(selectedAttribute) { attribute -> value = attribute to selectedAdditionalAttributesView.value }
            addSource(selectedAdditionalAttributesView) { additionalAttributes -> value = selectedAttribute.value to additionalAttributes }
        }
    /**
     * Defaults to the time the view model is built, and a restored draft overwrites it in init.
     */
    val reportTimeMillis: MutableLiveData<Long> = MutableLiveData<Long>(System.currentTimeMillis())
    val reportTimeMillisView: LiveData<Long> = reportTimeMillis
    var timestampSource: UserReportTimestampSource = UserReportTimestampSource.CURRENT_TIME
    val uiState: MutableLiveData<ReportUploadState> = MutableLiveData(ReportUploadState.UploadIdle.instance)
    val reportLocation: MutableLiveData<LatLon?> = MutableLiveData()
    val reportLocationName: MutableLiveData<String?> = MutableLiveData()
    /**
     * Both sources start without a value, so either half of the pair can be null until it is set.
     */
    val locationMerged: MediatorLiveData<Pair<LatLon?, String?>> =
        MediatorLiveData<Pair<LatLon?, String?>>().apply {
            addSource(reportLocation) { location -> value = location to reportLocationName.value }
            addSource(reportLocationName) { name -> value = reportLocation.value to name }
        }
    var positionSource: UserReportPositionSource = UserReportPositionSource.CURRENT_POSITION
    val uiStateView: LiveData<ReportUploadState> = uiState
    val selectedPhotoFile: MutableLiveData<File?> = MutableLiveData(null)
    val selectedPhotoFileView: LiveData<File?> = selectedPhotoFile
    val hasSelectedPhoto: LiveData<Boolean> = selectedPhotoFileView.map { it != null }
    /**
     * The name is fixed, so each new photo overwrites the last one in the external cache
     * directory.
     */
    val tempImageFile: File = File(app.externalCacheDir, "temp_user_report_image")
    var reportType: UserReportType? = null
    /**
     * These are Lazy holders, not delegates: callers read .value, which builds the instance on
     * first access and reuses it afterwards.
     */
    val reportUploader = lazy { ReportUploader(CrowdApiClient.instance.get(app)) }
    val repository = lazy { ReportRepository.getInstance(app) }
    var reportMessage: String? = null

    init {
        // Restores the report draft saved before process death
        val bundle = savedStateHandle.get<Bundle>(TAG)
        // Without a saved bundle the defaults above stay. The attribute, time source and position
        // source are cast to non-null types, so these entries must be present in a saved bundle.
        if (bundle != null) {
            reportType = bundle.getSerializable("KEY_USER_REPORT_TYPE") as UserReportType?
            selectedAttribute.value = bundle.getSerializable("KEY_USER_REPORT_TYPE_ATTRIBUTE") as UserReportTypeAttribute
            @Suppress("UNCHECKED_CAST")
            selectedAdditionalAttributes.value =
                bundle.getSerializable("KEY_USER_REPORT_TYPE_ADDITIONAL_ATTRIBUTE") as MutableSet<UserReportTypeAdditionalAttribute>
            timestampSource = bundle.getSerializable("KEY_USER_REPORT_TIME_SOURCE") as UserReportTimestampSource
            // getLong returns 0 for a missing key, but the provider below always writes this key.
            reportTimeMillis.value = bundle.getLong("KEY_REPORT_TIME")
            reportLocation.value = bundle.getSerializable("KEY_REPORT_LOCATION") as LatLon?
            reportLocationName.value = bundle.getString("KEY_REPORT_LOCATION_NAME")
            positionSource = bundle.getSerializable("KEY_REPORT_LOCATION_SOURCE") as UserReportPositionSource
            reportMessage = bundle.getString("KEY_REPORT_MESSAGE")
            selectedPhotoFile.value = bundle.getSerializable("KEY_SELECTED_PHOTO_FILE") as File?
        }
        // The provider runs each time state is saved, so it captures the draft as it is at that
        // moment, not as it was in init.
        savedStateHandle.setSavedStateProvider(TAG) {
            bundleOf(
                "KEY_USER_REPORT_TYPE" to reportType,
                "KEY_USER_REPORT_TYPE_ATTRIBUTE" to selectedAttribute.value,
                "KEY_USER_REPORT_TYPE_ADDITIONAL_ATTRIBUTE" to selectedAdditionalAttributes.value?.let { LinkedHashSet(it) },
                "KEY_USER_REPORT_TIME_SOURCE" to timestampSource,
                "KEY_REPORT_TIME" to (reportTimeMillis.value ?: System.currentTimeMillis()),
                "KEY_REPORT_LOCATION" to reportLocation.value,
                "KEY_REPORT_LOCATION_NAME" to reportLocationName.value,
                "KEY_REPORT_LOCATION_SOURCE" to positionSource,
                "KEY_REPORT_MESSAGE" to reportMessage,
                "KEY_SELECTED_PHOTO_FILE" to selectedPhotoFile.value
            )
        }
    }

    /**
     * Starts as PublishState.Idle, and the fragment observes it through the read-only
     * snackbarEvent.
     */
    val snackbarEventSource: MutableLiveData<PublishState> = MutableLiveData<PublishState>(PublishState.Idle)
    val snackbarEvent: LiveData<PublishState> = snackbarEventSource

    fun setReportTime(reportTime: Long, timestampSource: UserReportTimestampSource) {
        // Runs on Main: timestampSource is set first, and postValue then delivers the new time in
        // a later main-thread pass. Observers reading timestampSource on that emission therefore
        // see the matching source.
        viewModelScope.launch(Dispatchers.Main) {
            this@ReportPublishViewModel.timestampSource = timestampSource
            this@ReportPublishViewModel.reportTimeMillis.postValue(reportTime)
        }
    }
}
