/*
 * Shows the GAFOR cross sections of one route as tabs, loading data through a Resource state flow
 * collected within the view lifecycle. Loading, error and success states each set the visibility
 * of tabs and progress and attach or dismiss the dialog and error views on the content. On
 * success, the route named by the cross_section argument is looked up, one tab is built per cross
 * section, and a GaforTabListener handles selection. A legend dialog appears at most once per set
 * of the firstLaunch flag.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.databinding.FragmentFlugwetterGaforDetailBinding
import ch.admin.meteoswiss.net.model.flugwetter.CrossSection
import ch.admin.meteoswiss.net.model.flugwetter.GaforResponse
import dialog.DialogHelper
import java.util.concurrent.atomic.AtomicBoolean

class FlugwetterGaforDetailHostFragment :
    BindingFragment<FragmentFlugwetterGaforDetailBinding>(FragmentFlugwetterGaforDetailBinding::inflate) {

    /**
     * Set to true only on a view creation without saved state, and read by getAndSet, so the
     * legend dialog shows at most once per set.
     */
    private val firstLaunch: AtomicBoolean = AtomicBoolean(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With restored state the flag stays false, so the legend is not shown again.
        if (savedInstanceState == null) {
            firstLaunch.set(true)
        }
        val binding = binding
        binding.toolbar.title = getString(R.string.flugwetter_gafor_threat_graphic)
        val toolbar = binding.toolbar
        toolbar.subTitle = getString(R.string.flugwetter_valid_12h)
        val toolbar2 = binding.toolbar
        val animationName = AnimationElement("GaforCrosssection", AnimationDefaults.DEFAULT, this)
        toolbar2.addItem(R.drawable.ic_action_pin_24dp, animationName)
        val backendServices = BackendServiceController.Companion.get(requireContext())
        // The load runs inside a state flow of Resource values. ResourceError carries retry(),
        // which the error view uses to request another load.
        launchInLifecycle(viewLifecycleOwner, HttpCacheUtils.newStateFlow { backendServices.loadGafor() }) { state ->
            val tabs = binding.tabs
            when (state) {
                Resource.ResourceLoading -> {
                    binding.progress.visibility = View.GONE
                    // Loading clears any earlier error from the content and attaches the dialog to
                    // it.
                    StyledDialog.attachDialog(binding.content)
                    AnimationHelper.removeError(binding.content)
                }

                is Resource.ResourceError -> {
                    val tabs2 = binding.tabs
                    tabs2.visibility = View.GONE
                    val progress = binding.progress
                    progress.visibility = View.GONE
                    AnimationHelper.showError(binding.content, state.exception, { state.retry() }, true)
                    StyledDialog.dismiss(binding.content)
                }

                is Resource.ResourceSuccess -> {
                    StyledDialog.dismiss(binding.content)
                    // The route key is a required argument. If it is missing, this fails with an
                    // error instead of showing empty tabs.
                    val argCrossSection = requireArguments().getString("cross_section")
                        ?: error("Required value was null.")
                    val crossSection = (state.data as GaforResponse).routes.get(argCrossSection)
                    val crossSection2 = crossSection?.crossSections
                    // A missing route and a route with an empty list are handled the same way:
                    // tabs hidden, progress shown.
                    val cse = crossSection2 == null || crossSection2.isEmpty()
                    if (cse) {
                        val tabs3 = binding.tabs
                        tabs3.visibility = View.GONE
                        val progress4 = binding.progress
                        progress4.visibility = View.VISIBLE
                    } else {
                        val tabs5 = binding.tabs
                        tabs5.visibility = View.VISIBLE
                        val progress6 = binding.progress
                        progress6.visibility = View.GONE

                        val crossSection3: List<CrossSection> = crossSection2

                        // The listener gets the same list used to build the tabs below, so tab
                        // positions and list entries stay in step.
                        tabs.setOnTabSelectedListener(GaforTabListener(
                            fragment = this,
                            crossSections = crossSection3,
                            backend = backendServices,
                            binding = binding
                        ))
                        // Old tab views are removed first, so a repeated success emission does not
                        // add duplicate tabs.
                        tabs.removeAllViews()
                        val enumerate = crossSection3.withIndex<CrossSection>()
                        for (indexedValue in enumerate) {
                            val p1 = indexedValue.index
                            val p2 = indexedValue.value
                            // TabBuilder gets index + 1, so three cross sections are built as 1, 2
                            // and 3; selectTab(1) below then matches the first one.
                            val n = TabBuilder(tabs, p1 + 1)
                            n.title = p2.time
                            n.add()
                        }
                        tabs.selectTab(1)
                        // The legend text is the first cross section's name. When it is null, no
                        // dialog appears and firstLaunch keeps its value.
                        val crossSectionLegend = crossSection3.firstOrNull<CrossSection>()?.name
                        if (crossSectionLegend != null) {
                            if (firstLaunch.getAndSet(false)) {
                                DialogHelper.show(getContext(), getString(R.string.flugwetter), crossSectionLegend)
                            }
                        }
                    }
                }
            }
        }
    }
}
