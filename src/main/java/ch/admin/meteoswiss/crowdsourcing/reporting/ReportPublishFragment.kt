/*
 * Shows the form for publishing a crowd report and feeds what the user enters into a
 * ReportPublishViewModel scoped to the activity, so the draft survives this fragment being
 * replaced by the location search. Photo picks, location search results and permission grants come
 * back through launchers and a fragment result listener, and each of them writes into that view
 * model. The view model's LiveData then drives the photo preview and the upload dialog. Publishing
 * runs as the view model's publishJob in viewModelScope, and each new attempt cancels the previous
 * job first.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.databinding.FragmentCrowdsourcingReportPublishBinding
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.search.model.SearchMode
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation
import kotlinx.coroutines.launch
import unnamed.AnimationDefaults
import unnamed.AnimationElement
import unnamed.BindingFragment
import unnamed.ContextUtils
import unnamed.ImageCaptureClickListener
import unnamed.LocationSearchFragment
import unnamed.MetadataDatabaseProvider
import unnamed.PickerDialog
import unnamed.PlzLocationResolver
import unnamed.ReportSubmittedObserver

class ReportPublishFragment : BindingFragment<FragmentCrowdsourcingReportPublishBinding>(FragmentCrowdsourcingReportPublishBinding::inflate) {

    companion object {
        /**
         * The canonical name is required to be non-null, which holds for a named top-level class
         * like this one.
         */
        @JvmField
        val TAG: String = requireNotNull(ReportPublishFragment::class.java.canonicalName)

        @JvmField
        val SEARCH_REQUEST_KEY: String = "$TAG" + ".REQUEST_CODE_SEARCH"

        /**
         * Acts only when the returned result code equals LocationSearchFragment.DEFAULT_VALUE, and
         * any other code leaves the draft untouched. A matching result without a location entry
         * throws through requireNotNull.
         */
        private fun handleFavoriteLocationResult(fragment: ReportPublishFragment, requestKey: String, result: Bundle) {
            if (result.getInt(LocationSearchFragment.RESULT_KEY_RESULT_CODE) == LocationSearchFragment.DEFAULT_VALUE) {
                // From API 33 the typed getSerializable overload is used. Older releases only have
                // the untyped one, so the value is cast.
                val favoriteLocation: FavoriteLocation = requireNotNull(
                    if (Build.VERSION.SDK_INT >= 33) {
                        result.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION, FavoriteLocation::class.java)
                    } else {
                        result.getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as FavoriteLocation?
                    }
                )
                // The location's id is resolved to coordinates through the metadata database,
                // synchronously, inside this callback.
                val latLon = PlzLocationResolver.resolve(MetadataDatabaseProvider.get(fragment.requireContext()), favoriteLocation.id)
                val viewModel = fragment.viewModel
                val name = favoriteLocation.name
                // Marking the position as MANUAL makes submitReport skip the location permission
                // check. The location is set before the name, so locationMerged first emits the
                // new coordinates with the old name and then the full pair.
                viewModel.positionSource = UserReportPositionSource.MANUAL
                viewModel.reportLocation.value = latLon
                viewModel.reportLocationName.value = name
            }
        }
    }

    private var pickerDialog: PickerDialog? = null

    /**
     * Registered while the fragment is being constructed, since the Activity Result API requires
     * registration before the fragment is created.
     */
    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A picked photo comes as a content URI and is copied into the temp file; a captured
            // one was written there by the camera.
            if (result.resultCode == Activity.RESULT_OK) {
                // Every result reuses the same temp file, so a new photo overwrites the previous
                // one.
                val imageFile = viewModel.tempImageFile
                result.data?.data?.let { uri ->
                    requireContext().contentResolver.openInputStream(uri)?.use { input ->
                        imageFile.outputStream().use { input.copyTo(it) }
                    }
                }
                // The selection is set only if the file exists; if no URI came back and nothing
                // was written, the selection stays as it was.
                if (imageFile.isFile) {
                    viewModel.selectedPhotoFile.value = imageFile
                }
            }
        }
    /**
     * Scoped to the activity, so the draft outlives this fragment's view and its replacement by
     * the location search.
     */
    val viewModel: ReportPublishViewModel by activityViewModels()
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            // The publish goes on once any location permission is granted.
            if (grants.values.any { it }) {
                // Cancelling first means a new grant does not leave an earlier publish running.
                // The job lives in viewModelScope, so it is not cancelled with this fragment.
                viewModel.publishJob?.cancel(null)
                viewModel.publishJob = viewModel.viewModelScope.launch { submitReport(viewModel) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The openers (the terms dialog, the precipitation animation) name the report's type in
        // the "reportType" argument.
        (arguments?.getSerializable("reportType") as UserReportType?)?.let { viewModel.reportType = it }
        // Registered in onCreate rather than with the view, so a search result is still received
        // while the view is rebuilt. Results are handed over once the fragment is started.
        setFragmentResultListener(SEARCH_REQUEST_KEY) { requestKey, result ->
            handleFavoriteLocationResult(this, requestKey, result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.pickerDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again when it is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) { ReportSubmittedObserver(this).invoke(it) }

        // A running or ended upload shows the upload dialog over the form; back to idle, it goes.
        viewModel.uiStateView.observe(viewLifecycleOwner) { state ->
            val manager = parentFragmentManager
            // Looking the dialog up by tag keeps repeated Loading, Success or Error states from
            // stacking several copies of it.
            val shown = manager.findFragmentByTag(ReportUploadDialogFragment.TAG) != null
            if (state is ReportUploadState.UploadIdle && shown) {
                // The inclusive pop removes the dialog's back stack entry together with any
                // entries above it.
                manager.popBackStack(ReportUploadDialogFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else if (!shown && (state is ReportUploadState.UploadLoading || state is ReportUploadState.UploadSuccess || state is ReportUploadState.UploadError)) {
                (requireActivity() as MainActivity).replaceFragment(ReportUploadDialogFragment(), ReportUploadDialogFragment.TAG, false, true)
            }
        }

        viewModel.snackbarEvent.observe(viewLifecycleOwner) { }

        viewModel.snackbarEvent.observe(viewLifecycleOwner) { }

        val binding = this.binding
        val editText = binding.messageInput
        binding.toolbar.addItem(
            R.drawable.ic_crowdsourcing_close,
            AnimationElement("CrowdsourcingAddMeldung", AnimationDefaults.DEFAULT, this)
        )

        viewModel.reportTimeMillisView.observe(viewLifecycleOwner) { }

        // Goes through the permission check in submitReport rather than starting the publish
        // directly.
        binding.publishButton.setOnClickListener { submitReport() }

        viewModel.locationMerged.observe(viewLifecycleOwner) { }

        // The chosen location comes back through SEARCH_REQUEST_KEY to
        // handleFavoriteLocationResult.
        binding.locationButton.setOnClickListener {
            (requireActivity() as MainActivity).replaceFragment(
                LocationSearchFragment.newInstance(SEARCH_REQUEST_KEY, SearchMode.FORECAST_LOCATIONS, false),
                LocationSearchFragment.CLASS_NAME
            )
        }

        // The saved message is restored before the watcher is attached, so restoring it does not
        // write it back again.
        editText.setText(viewModel.reportMessage)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the whole text, and a null sequence sets the message to
                // null.
                viewModel.reportMessage = charSequence?.toString()
            }
        })

        // Loads a scaled preview of the selected photo
        viewModel.selectedPhotoFileView.observe(viewLifecycleOwner) { imageFile ->
            if (imageFile != null) {
                // Launched in the view's lifecycle scope, so decoding is cancelled if the view
                // goes away before loadImagePreview touches the binding. A null file leaves the
                // preview as it is.
                viewLifecycleOwner.lifecycleScope.launch {
                    loadImagePreview(this@ReportPublishFragment, binding, imageFile)
                }
            }
        }

        viewModel.hasSelectedPhoto.observe(viewLifecycleOwner) { }

        binding.dateButton.setOnClickListener { }

        binding.timeButton.setOnClickListener { }

        binding.takePhotoButton.setOnClickListener { }

        binding.choosePhotoButton.setOnClickListener(ImageCaptureClickListener(this))
    }

    fun submitReport() {
        // Only a report tied to the current position needs a location permission. A manual
        // location picked in the search skips this check.
        if (viewModel.positionSource == UserReportPositionSource.CURRENT_POSITION && !ContextUtils.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.crowdsourcing_report_location_request_title)
            builder.setMessage(R.string.crowdsourcing_report_location_request_message)
            // Asks for both fine and coarse location, and the permission callback publishes if
            // either one is granted. Dismissing the dialog publishes nothing.
            builder.setPositiveButton(R.string.crowdsourcing_report_location_request_button) { _, _ ->
                permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            builder.show()
        } else {
            val viewModel = this.viewModel
            // Cancelling the previous job first means a second tap restarts the publish instead of
            // running two side by side.
            viewModel.publishJob?.cancel(null)
            viewModel.publishJob = viewModel.viewModelScope.launch { submitReport(viewModel) }
        }
    }
}
