package unnamed

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingMapFragment
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar

/**
 * The user reports' host: a map tab and a gallery tab. Its arguments name the first tab
 * (ARG_SELECTED_TAB) and the report to show (ARG_SELECTED_REPORT_ID, null for none).
 */
class ReportsOverviewFragment : Fragment() {

    enum class Tab(val titleRes: Int) {
        MAP(R.string.crowdsourcing_tab_map),
        GALLERY(R.string.crowdsourcing_tab_gallery)
    }

    override fun onGetFragmentLayout(): Int = R.layout.fragment_reports_overview

    override fun onSetupViews() {
        findToolbarV3()?.title = getString(R.string.crowdsourcing_title)
        val tabbar = findViewById<SlidingTabbar>(R.id.reports_tabbar)
        tabbar.removeAllViews()
        for (tab in Tab.values()) {
            // Tab ids start at 1: the tab bar finds a tab by its view id.
            TabBuilder(tabbar, tab.ordinal + 1).apply { setTitleRes(tab.titleRes) }.add()
        }
        tabbar.setOnTabSelectedListener { tabId -> showTab(Tab.values()[tabId - 1]) }
        val selected = arguments?.getSerializable("ARG_SELECTED_TAB") as? Tab ?: Tab.MAP
        tabbar.selectTab(selected.ordinal + 1)
    }

    /**
     * Shows the tab's child in reports_tab_container: the map tab's is CrowdsourcingMapFragment, on
     * which the report named by ARG_SELECTED_REPORT_ID is selected; the gallery's the report pager.
     */
    private fun showTab(tab: Tab) {
        childFragmentManager.findFragmentById(R.id.reports_tab_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        if (tab == Tab.GALLERY) return showGallery()
        findViewById<ViewGroup>(R.id.reports_tab_container).removeAllViews()
        val map = CrowdsourcingMapFragment()
        childFragmentManager.beginTransaction().replace(R.id.reports_tab_container, map).commitNow()
        (arguments?.get("ARG_SELECTED_REPORT_ID") as Long?)?.let { map.viewModel.selection.value = it }
    }

    /** The gallery: the backend's reports' photos on the pager, first the report ARG_SELECTED_REPORT_ID; the page shown becomes that report. */
    private fun showGallery() {
        val container = findViewById<ViewGroup>(R.id.reports_tab_container)
        container.removeAllViews()
        val binding = MeteoMapPagerBinding.inflate(layoutInflater, container, true)
        launchInLifecycle(viewLifecycleOwner, BackendServices.getInstance(requireContext()).crowdsourcingOverview) { resource ->
            val reports = resource.valueOrNull()?.meldungen.orEmpty()
            val selected = arguments?.getSerializable("ARG_SELECTED_REPORT_ID") as? Long
            showReports(binding, reports, selected, { arguments?.putLong("ARG_SELECTED_REPORT_ID", reports[it].meldungId) }, null,
                CrowdsourcingViewPagerAdapter(reports, null, viewLifecycleOwner.lifecycleScope))
        }
    }
}
