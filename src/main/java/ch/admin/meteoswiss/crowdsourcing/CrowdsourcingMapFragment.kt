/*
 * Shows crowd-sourced reports as points on a map layer and opens a popup for the selected one.
 * createRequest supplies the loader for the overview, and onDataReady stores the result in the
 * view model and asks it to refresh reports. From then on, view model flows drive both sides: the
 * toolbar, icon, tab bar and popup set up in onSetupViews, and the layer built in onMapAttached.
 * Tapping a point writes its id to viewModel.selection, and clearing that selection closes the
 * popup and resets the layer. layerInterface and layerController exist only between onMapAttached
 * and onMapDetached.
 */
package ch.admin.meteoswiss.crowdsourcing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.MapControllerFragment
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.CrowdsourcingOverview
import ch.admin.meteoswiss.v3.map.MeteoMapView
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.layer.animation.animation.CrowdsourcingDataPoint
import io.ralmetra.layer.animation.animation.CrowdsourcingLayerInterface
import io.ralmetra.mapscore.shared.graphics.common.Vec2F
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import unnamed.CachedFileLoader
import unnamed.CachedFileLoader2
import unnamed.CrowdsourcingLayerController
import unnamed.CrowdsourcingLayerListener
import unnamed.CrowdsourcingLayoutBinding
import unnamed.CrowdsourcingReportToast
import unnamed.CrowdsourcingViewModel
import unnamed.DateFormatter
import unnamed.MapSettings
import unnamed.ScreenRoute
import unnamed.TimeRange
import unnamed.UrlRequest
import unnamed.launchInLifecycle
import ch.admin.meteoswiss.v3.map.MapBounds

class CrowdsourcingMapFragment : MapControllerFragment<CrowdsourcingOverview>() {

    /**
     * Assigned only at the end of onSetupViews; reading it earlier throws
     * UninitializedPropertyAccessException, which the typeIndex collector in onMapAttached would
     * do.
     */
    lateinit var viewBinding: CrowdsourcingLayoutBinding

    val viewModel: CrowdsourcingViewModel by viewModels()

    /**
     * Both are set in onMapAttached and nulled in onMapDetached, so every use goes through a safe
     * call and does nothing while no map is attached.
     */
    private var layerInterface: CrowdsourcingLayerInterface? = null
    private var layerController: CrowdsourcingLayerController? = null

    // The report popup's toast.
    var reportToast: CrowdsourcingReportToast? = null

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the toast makes PopupLayoutListener build a new one bound to the next view's
        // content, instead of reusing one tied to the destroyed view.
        reportToast = null
    }

    override fun onGetFragmentLayout(): Int {
        return R.layout.crowdsourcing_layout
    }

    /**
     * Back first closes an open report popup and consumes the event; only with nothing selected
     * does the base class handle it.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.selectedReport.value != null) {
            // The popup is closed by writing selection; selectedReport is only read here.
            viewModel.selection.value = null
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A newly submitted report triggers a reload so it can show up, and a problem report
        // closes the popup.
        setFragmentResultListener("submit_new_report") { _, _ ->
            viewModel.refreshReports()
        }
        setFragmentResultListener("report_problem") { _, _ ->
            viewModel.selection.value = null
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()

        val toolbarHolder = MapControllerHelper.createToolbarHolder(this@CrowdsourcingMapFragment)

        launchInLifecycle(viewLifecycleOwner, viewModel.activeTimeRange) { timeRange ->
            val startEndTimeString = DateFormatter.formatTimeRange(context, timeRange.start, timeRange.end)
            toolbarHolder.setSubtitle(startEndTimeString)
        }

        // This base runs onSetupViews inside onCreateView, before view is set; the content view is there.
        val binding = CrowdsourcingLayoutBinding.bind(contentView)
        val scroller = binding.scroller

        // The button sets viewModel.chooser to LogicChooser.IMAGE, which no file holds (nor a reader
        // of it); it stays without a listener until they are written.
        launchInLifecycle(viewLifecycleOwner, viewModel.imagesOnly) { imagesOnly ->
            val bounds = binding.icon.drawable.bounds
            // The new drawable keeps the old one's bounds: old bounds (0,0,48,48) draw the new
            // icon at 48×48.
            binding.icon.setImageDrawable(
                if (imagesOnly) {
                    ContextCompat.getDrawable(binding.icon.context, R.drawable.ic_photo_24px)?.apply {
                        setBounds(0, 0, bounds.right, bounds.bottom)
                    }
                } else {
                    ContextCompat.getDrawable(binding.icon.context, R.drawable.ic_point_24px)?.apply {
                        setBounds(0, 0, bounds.right, bounds.bottom)
                    }
                }
            )
        }
        binding.icon.setOnClickListener {
            // The map points read imagesOnly.value only when overviewReports emits, so the toggle
            // reaches the layer with the next report list.
            viewModel.imagesOnly.update { !it }
        }

        // The tab bar's listener hands on the tab's id.
        binding.tabbar.setOnTabSelectedListener {
            // The typeIndex collector in onMapAttached compares with the selected tab, so this
            // write does not reselect the tab that just fired.
            viewModel.typeIndex.value = it
        }
        // The type tabs' colours (SlidingTabbar.updateTabColorByAuspraegung(viewModel.activeTypesInclColor))
        // and the scroller's type filter (viewModel.typesWithAll, getAllTypesInclColor) are written
        // nowhere; nothing adds type tabs yet.

        // The time slider waits for view/CrowdsourcingAnimationScroller (out of the build, see its
        // reason); the layout holds a plain view in its place, and the active range stays the view
        // model's initial last hour. Its lines, kept until the scroller is in:
        // // Moving the slider updates the active range. A selected report whose timestamp falls
        // // outside the new range is closed. The range is inclusive at both ends.
        // scroller.onAnimationBarChangeListener = { scrollerUpdate ->
        //     viewModel.activeTimeRange.update {
        //         TimeRange(scrollerUpdate.activeTimeRange.first, scrollerUpdate.activeTimeRange.second)
        //     }
        //     viewModel.selectedReport.value?.let { selectedReport ->
        //         if (!(selectedReport.timestamp in scrollerUpdate.activeTimeRange.first..scrollerUpdate.activeTimeRange.second)) {
        //             viewModel.selection.value = null
        //             hideMeldungFeature(null)
        //         }
        //     }
        // }
        // launchInLifecycle(viewLifecycleOwner, viewModel.activeTimeRange) { timeRange ->
        //     scroller.setInitialActiveRange(length = timeRange.end - timeRange.start, endTime = timeRange.end)
        // }

        // launchInLifecycle(viewLifecycleOwner, viewModel.dataTimeRange) { dataTimeRange ->
        //     val srcList = listOf(AnimationScrollerUpdate.Source(0L, 0L, 100f, AnimationScrollerUpdate.State.Active))
        //     scroller.updateSliderSources(
        //         AnimationScrollerUpdate(
        //             sourceDataPoints = srcList,
        //             labels = emptyList(),
        //             timeRange = Pair(dataTimeRange.start, dataTimeRange.end)
        //         )
        //     )
        // }

        // scroller.rangeFlow.observe(viewLifecycleOwner) { activeTimeRange ->
        //     viewModel.activeTimeRange.update {
        //         TimeRange(activeTimeRange.first, activeTimeRange.second)
        //     }
        // }

        launchInLifecycle(viewLifecycleOwner, viewModel.selectedReport) { meldung ->
            if (meldung != null) {
                // Dropping the listener before cancel keeps HideOnAnimationEndListener from firing
                // on the cancelled fade-out, which would set the container GONE right after it is
                // shown.
                binding.container.animate().setListener(null).cancel()
                binding.container.alpha = 1f
                binding.container.visibility = View.VISIBLE
                // The report popup is filled in once the container has been laid out
                binding.container.addOnLayoutChangeListener(
                    PopupLayoutListener(this@CrowdsourcingMapFragment, binding, meldung)
                )
                // Forces a layout pass even when nothing changed size, so the one-shot
                // PopupLayoutListener always runs for this selection.
                binding.container.requestLayout()
            } else {
                // Fades out, then HideOnAnimationEndListener sets GONE; the next show restores
                // alpha to 1.
                binding.container.animate().alpha(0f).setListener(HideOnAnimationEndListener(binding))
            }
        }

        viewBinding = binding
    }

    /**
     * Passed to the layer listener as its hide callback, and it only resets the layer's selection.
     */
    private fun hideMeldungFeature(meldungId: String?) {
        layerInterface?.resetSelection()
    }

    /**
     * The overview is parsed into CrowdsourcingOverview, the type onDataReady receives.
     */
    override fun createRequest(): CachedFileLoader2<CrowdsourcingOverview> {
        return CachedFileLoader(
            // The crowd backend's overview, as BackendServiceController.crowdService reads it.
            UrlRequest("https://crowd.backend.example/v16/overview.json"),
            CrowdsourcingOverview::class.java
        )
    }

    override fun onDataReady(data: CrowdsourcingOverview?) {
        // A null result fails the cast and throws, so overview never gets null from here;
        // refreshReports runs after the store so it sees the new overview.
        viewModel.overview.value = data as CrowdsourcingOverview
        viewModel.refreshReports()
    }

    override fun onMapAttached(meteoMapView: MeteoMapView) {
        // Basic settings, other layers removed, GPS shown, camera limited to Switzerland.
        meteoMapView.applyMapSettings(MapSettings.BASIC, ScreenRoute.MAP_VIEW)
        meteoMapView.removeOtherLayers()
        meteoMapView.addGpsLayer()
        meteoMapView.gpsLayer.setMode(GpsMode.STANDARD)
        meteoMapView.mapInterface?.camera?.let {
            it.setBounds(MapBounds.create(BoundsType.SWITZERLAND))
            it.setPaddingLeft(0f)
            // The top and right padding are both half the top dimension, so a 80px dimension gives
            // 40f each; the bottom uses the full bottom dimension and the left is zero.
            it.setPaddingTop(
                resources.getDimensionPixelOffset(R.dimen.crowdsourcing_map_padding_top).toFloat() / 2
            )
            it.setPaddingRight(resources.getDimensionPixelOffset(R.dimen.crowdsourcing_map_padding_top).toFloat() / 2)
            it.setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.crowdsourcing_map_padding_bottom).toFloat())
        }
        // The controller is built first because create needs it, and the created layer is then set
        // as the controller's listener; onMapDetached cuts this link. If create returns null, no
        // layer is inserted and later layer calls do nothing.
        val lc = CrowdsourcingLayerController(requireContext())
        layerController = lc
        layerInterface = CrowdsourcingLayerInterface.create(
            lc,
            CrowdsourcingLayerListener(
                this::showMeldungFeature,
                this::hideMeldungFeature,
                this::onClusterSelected
            )
        )?.also {
            lc.listener = it
            // Inserted at index 3 of the map's layer stack.
            meteoMapView.mapInterface?.insertLayerAt(it.asLayerInterface(), 3)
        }
        launchInLifecycle(viewLifecycleOwner, viewModel.typeIndex) { typeIndex ->
            if (typeIndex != viewBinding.tabbar.selectedTab) {
                viewBinding.tabbar.selectTab(typeIndex)
            }
        }
        // Each non-null report list replaces all points on the layer.
        launchInLifecycle(viewLifecycleOwner, viewModel.overviewReports.filterNotNull()) { list ->
            layerInterface?.let { crowdsourcingLayerInterface ->
                val context = requireContext()
                val imagesOnly = viewModel.imagesOnly.value
                crowdsourcingLayerInterface.setData(
                    ArrayList(list.map { c ->
                        val imageUrl = c.imageMapThumbWebpUrl ?: c.imageMediumWebpUrl
                        val isImage = imagesOnly && imageUrl != null
                        // A report without an image URL stays a type point even when imagesOnly is
                        // on; type points use "category|auspraegung" as id, so category X and
                        // auspraegung Y give "X|Y".
                        val id = if (isImage) imageUrl else c.category + "|" + c.auspraegung
                        val icon = if (isImage) "photo_meldung_background_shadow_map" else ""
                        // Icons are square, 60dp for images and 46dp otherwise; at density 2.0
                        // that is 120f or 92f pixels per side.
                        val iconWidth = if (isImage) 60f * context.resources.displayMetrics.density else 46f * context.resources.displayMetrics.density
                        CrowdsourcingDataPoint(
                            id,
                            icon,
                            c.meldungId.toString(),
                            c.timestamp,
                            Coord(
                                CoordinateSystemIdentifiers.EPSG4326(),
                                c.lon,
                                c.lat,
                                0.0
                            ),
                            Vec2F(iconWidth, iconWidth)
                        )
                    })
                )
            }
        }
        launchInLifecycle(viewLifecycleOwner, viewModel.activeTimeRange) {
            // The layer filters its points to the active time range.
            layerInterface?.setTime(it.start, it.end)
        }
        // The first emission only arms the flag, so the initial null does not reset the layer, and
        // each later null resets it. The flag is local, so every attach skips its first emission
        // again.
        var selectionWasSet = false
        launchInLifecycle(viewLifecycleOwner, viewModel.selectedReport) { meldung ->
            if (meldung == null && selectionWasSet) {
                layerInterface?.resetSelection()
            }
            selectionWasSet = true
        }
    }

    /**
     * Removes the layer from the map first, then breaks the controller link, stops its executor
     * and clears its texture caches.
     */
    override fun onMapDetached(meteoMapView: MeteoMapView) {
        layerInterface?.let {
            meteoMapView.mapInterface?.removeLayer(it.asLayerInterface())
        }
        layerInterface = null
        layerController?.also {
            it.listener = null
            it.executor.shutdown()
            it.textureCache.clear()
            it.pendingTextures.clear()
        }
        layerController = null
    }

    private fun showMeldungFeature(meldungId: String) {
        // A non-numeric id gives null, which clears the selection instead of throwing.
        viewModel.selection.value = meldungId.toLongOrNull()
    }

    private fun onClusterSelected(geojson: String, coord: Coord) {
    }
}
