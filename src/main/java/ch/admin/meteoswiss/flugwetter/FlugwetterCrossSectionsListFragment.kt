/*
 * Lists the flight-weather routes that have cross-sections in a RecyclerView backed by a
 * GraphLegendAdapter. onSetupViews configures the list, then collects a cached state flow of the
 * Gafor response within the view lifecycle. Loading attaches a styled dialog and clears any error
 * view. An error dismisses the dialog and shows an error with a retry action. Success turns the
 * routes into sorted RouteSectionItems and appends them to the adapter.
 */
package ch.admin.meteoswiss.flugwetter

import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.net.model.flugwetter.GaforResponse
import unnamed.AnimationHelper
import unnamed.BackendServices
import unnamed.GraphLegendAdapter
import unnamed.Resource
import unnamed.RouteSectionItem
import unnamed.HttpCacheUtils
import unnamed.launchInLifecycle
import unnamed.StyledDialog

/**
 * Fragment for listing available cross-sections.
 */
class FlugwetterCrossSectionsListFragment : Fragment() {

    override fun onGetFragmentLayout(): Int = R.layout.fragment_list

    override fun onSetupViews() {
        val adapter = GraphLegendAdapter(requireContext())

        // setup views
        findViewById<RecyclerView>(R.id.info_list)?.let {
            // Only top padding is added, so the first row sits one normal spacing below the list's
            // top edge.
            it.setPadding(0, it.resources.getDimensionPixelSize(R.dimen.spacing_normal), 0, 0)
            it.adapter = adapter
            it.addItemDecoration(
                androidx.recyclerview.widget.DividerItemDecoration(requireContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
                    .apply { requireContext().getDrawable(R.drawable.divider)?.let { divider -> setDrawable(divider) } }
            )
        }

        // lookup for existing cross-sections
        BackendServices.factory.get(requireContext()).run {
            // Collection is tied to viewLifecycleOwner, so it follows the fragment's view rather
            // than the fragment itself.
            viewLifecycleOwner.launchInLifecycle(HttpCacheUtils.newStateFlow { loadGafor() }) { resource ->
                when (resource) {
                    is Resource.ResourceError -> {
                        // The retry lambda calls resource.retry() to request the Gafor data again.
                        AnimationHelper.showError(view, resource.exception, { resource.retry() }, true)
                        StyledDialog.dismiss(view)
                    }

                    Resource.ResourceLoading -> {
                        StyledDialog.attachDialog(view)
                        AnimationHelper.removeError(view)
                    }

                    is Resource.ResourceSuccess -> {
                        StyledDialog.dismiss(view)

                        val gaforResponse: GaforResponse = resource.data
                        val routes = gaforResponse.routes
                        val activity = requireActivity()
                        // Routes without cross-sections are dropped, so first() below cannot fail;
                        // route "R1" whose first cross-section is named "A" gets the label "R1 A".
                        val routeGroups =
                            routes
                                .filterValues { it.crossSections.isNotEmpty() }
                                .mapValues { entry ->
                                    "${entry.key} ${entry.value.crossSections.first().name}"
                                }

                        // transform to legend items
                        val newItems =
                            routeGroups.entries.sortedBy { it.key }.map {
                                RouteSectionItem(it.key, it.value, activity)
                            }
                        // New items go after the existing ones; with 3 items present and 2 new,
                        // the range notified is position 3, count 2.
                        val previousItemsCount = adapter.items.size
                        adapter.items.addAll(previousItemsCount, newItems)
                        adapter.notifyItemRangeInserted(previousItemsCount, newItems.size)
                    }
                }
            }
        }
    }
}
