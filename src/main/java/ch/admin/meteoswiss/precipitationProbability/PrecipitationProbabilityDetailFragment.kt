/*
 * Shows the precipitation-probability map for the chosen threshold and builds the sheet that picks
 * the threshold. The view model is built lazily from a single owner shared by its store, extras
 * and factory providers. When the view is created, one button is added per boundary, and a tap
 * saves that boundary in the view model. Each texture state collected under the view's lifecycle
 * then reaches updateThreshold, which sets the threshold text or error message and the map bitmap.
 */
package ch.admin.meteoswiss.precipitationProbability

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.precipitationProbability.plus.FactoryProvider
import io.ralmetra.layer.animation.animation.ColorScaleInfo
import unnamed.BindingFragment
import unnamed.PrecipitationProbabilityBoundaries
import unnamed.Resource
import unnamed.SetupThresholdSheetContinuation
import unnamed.ThresholdSheet
import unnamed.launchInLifecycle

/**
 * The precipitation-probability map of the selected day and period for the chosen threshold, and
 * the sheet that chooses the threshold.
 */
class PrecipitationProbabilityDetailFragment : BindingFragment<ThresholdSheet>(ThresholdSheet::inflate) {

    /**
     * The owner is built lazily, once, and shared by the store, extras and factory providers, so
     * all three resolve against the same owner. NONE adds no locking, so concurrent first access
     * would be undefined.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(OwnerFragmentProvider(this)))

    /**
     * The view model is created on the first read of viewModel, not when the fragment is
     * constructed.
     */
    val viewModel: PrecipitationProbabilityViewModel by createViewModelLazy(
        PrecipitationProbabilityViewModel::class,
        ViewModelStoreProvider(owner),
        CreationExtrasProvider(owner),
        FactoryProvider(this, owner)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so each new view gets its own buttons and its own
        // collection.
        setupThresholdSheet(binding)
    }

    /** One button a threshold saves it; each texture state refreshes the sheet. */
    private fun setupThresholdSheet(sheet: ThresholdSheet) {
        // The buttons follow the enum's declaration order, and each label is its id plus " mm": an
        // id of 10 reads "10 mm".
        PrecipitationProbabilityBoundaries.entries.forEach { threshold ->
            sheet.thresholdButtons.addView(Button(requireContext()).apply {
                text = "${threshold.id} mm"
                // The click only saves the boundary; the sheet changes only through the states
                // collected below.
                setOnClickListener { viewModel.saveThreshold(threshold) }
            })
        }
        @Suppress("UNCHECKED_CAST")
        val refresh = SetupThresholdSheetContinuation(this, sheet, null) as suspend (Resource<*>) -> Unit
        // Collection is tied to viewLifecycleOwner, so it ends with the view rather than with the
        // fragment.
        viewLifecycleOwner.launchInLifecycle(viewModel.textureState, refresh)
    }

    companion object {
        @JvmField
        val DEFAULT_COLOR_SCALE = ColorScaleInfo(1f, ArrayList())

        /**
         * colorScaleInfo refers to the same object as DEFAULT_COLOR_SCALE, not to a copy.
         */
        @JvmField
        val colorScaleInfo = DEFAULT_COLOR_SCALE

        /** Shows the threshold and, once loaded, the map of [state]; an error shows its message. */
        @JvmStatic
        fun updateThreshold(fragment: PrecipitationProbabilityDetailFragment, sheet: ThresholdSheet, state: Resource<*>, threshold: PrecipitationProbabilityBoundaries) {
            val thresholdText = fragment.getString(R.string.precipitation_probability_threshold, threshold.id)
            // An error replaces the threshold text with the exception's message; a null message
            // leaves the text empty.
            sheet.thresholdText.text = when (state) {
                is Resource.ResourceError -> state.exception.message
                else -> thresholdText
            }
            // A state whose valueOrNull gives no PrecipitationProbabilityTexture yields a null
            // bitmap, and the map is cleared.
            val texture = state.valueOrNull() as? PrecipitationProbabilityViewModel.PrecipitationProbabilityTexture
            sheet.probabilityMap.setImageBitmap(texture?.texture?.bitmap)
        }
    }
}
