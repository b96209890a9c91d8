/*
 * Drives a warnings map whose regions can be tapped to open a popup of that region's warnings, and
 * keeps the tapped region in shared selection fields. A region preselected through the arguments
 * is resolved when data arrives. Map taps pass through the selection callback to
 * onClickWarnregion, which fills the fields and refreshes the warnings layer, and filterFeatures
 * writes selectedId and selectedType into the feature values it receives. Closing the popup or
 * tapping the background clears the id and name and refreshes again. newInstance must fill the
 * arguments before the fragment is used, because url and warnTypes are read with non-null
 * assertions.
 */
package ch.admin.meteoswiss.v3.dangers

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.RequestParams
import ch.admin.meteoswiss.v3.home.model.WarningsDto
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnimationDefaults
import unnamed.CachedFileLoader
import unnamed.CachedFileLoader2
import unnamed.DangersTab
import unnamed.MapLayerType
import unnamed.PopupHelper
import unnamed.ScreenRoute
import unnamed.ToolbarHolder
import unnamed.UrlRequest
import unnamed.WeatherWarnings

abstract class DangersMapRegionsBaseFragment : DangersMapBaseFragment() {

    /**
     * Selection state shared with subclasses. selectedId is the tapped feature's warnregionId and
     * reaches the layer through filterFeatures. selectedRegionId holds the owner string, which
     * after a map tap is the feature's integer regionId as text.
     */
    var selectedId: String? = null
    var selectedRegionId: String? = null
    var selectedName: String? = null
    /**
     * Null means all warning types. A subclass sets it to one type, and that single value filters
     * both the popup's warnings and the layer's selectedType.
     */
    var selectedWarnType: Int? = null

    /**
     * Applies a region preselected in the arguments before the base class handles the data.
     */
    override fun onDataReady(result: WarningsDto) {
        val oldRegionId = if (arguments?.containsKey("regionId") == true) {
            arguments?.getInt("regionId")
        } else {
            null
        }

        // Removing the key makes the preselection apply only once, so later data deliveries no
        // longer read it.
        arguments?.remove("regionId")
        val selectRegion = WeatherWarnings.findRegion(oldRegionId.toString(), result.geoJson)

        // If no region matches, the selection fields keep their previous values.
        selectRegion?.let {
            selectedId = it.warnregionId
            selectedRegionId = it.regionId.toString()
            selectedName = it.name
        }

        // The selection fields are set before super runs, so they already hold the preselected
        // region during the base class's handling.
        super.onDataReady(result)
    }

    open fun getTab(): DangersTab = DangersTab.TAB_NATURAL_HAZARDS
    /**
     * Reads the list stored by newInstance, and throws if the arguments or the key are missing.
     */
    open fun getWarnTypes(): ArrayList<Int> = requireArguments().getSerializable("warnTypes")!! as ArrayList<Int>

    /**
     * owner is stored as selectedRegionId. Warnings come from the loaded data keyed by regionId.
     * For example, with selectedWarnType 2 only that region's type-2 warnings are kept, and a
     * region with no entry yields an empty list.
     */
    fun onClickWarnregion(regionId: String, name: String, owner: String) {
        val warnTypes = getWarnTypes()

        val warnings = this.warnings?.warnings?.get(regionId)?.let { warningsAtRegion ->
            warningsAtRegion.asSequence()
                .filter { warning ->
                    // Filter specific warning type
                    val warnType = selectedWarnType
                    if (warnType != null) {
                        warning.warnType == warnType
                    } else {
                        // No warning type selected
                        true
                    }
                }
                .toCollection(ArrayList())
        } ?: ArrayList()

        val urls = this.warnings?.urls

        // Popup content is built before the coroutine is posted. Without a context the method
        // returns, so nothing is shown and the selection is unchanged.
        val popup = context?.let { PopupHelper.createContent(it, getTab(), name, owner, warnings, warnTypes, true) } ?: return

        // Showing the popup is posted to Main. If the fragment is no longer visible when this
        // runs, both the popup and the selection update are skipped.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (!isVisible) {
                return@launch
            }

            showInfoPopup(
                popupTitle = name,
                warnTypes = warnTypes,
                availableWarnings = warnings,
                lifecycleCloseListener = {
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        // On close the id and name are cleared, but selectedRegionId keeps its
                        // value.
                        dismissInfoPopup()
                        selectedId = null
                        selectedName = null
                        refreshWarningsLayer()
                    }
                },
                footerView = null,
                popupContent = popup,
                availableUrls = urls
            )

            // The selection is recorded after showInfoPopup is called, and the following refresh
            // sends this region's id to the layer.
            selectedId = regionId
            selectedRegionId = owner
            selectedName = name
            refreshWarningsLayer()
        }
    }

    override fun onSetupViews() {
        navigator = MapControllerHelper.createToolbarHolder(this)
        (navigator as ToolbarHolder).setTitle(getString(R.string.warning_region_detail))

        (navigator as ToolbarHolder).setInfoParams(
            RequestParams("WarningOverview", AnimationDefaults, this)
        )
    }

    override fun createWarningsMap(context: Context, result: WarningsDto): LocalDataProvider {
        return LocalDataProvider(context, lifecycle.coroutineScope, MapLayerType.WARNUNGEN, ScreenRoute.MAP_VIEW, result.geoJson)
    }

    /**
     * Needs the url argument set by newInstance.
     */
    override fun createRequest(): CachedFileLoader2<WarningsDto> = CachedFileLoader(
        UrlRequest(requireArguments().getString("url")!!),
        WarningsDto::class.java
    )

    override fun getSelectionCallback(): Tiled2dMapVectorLayerSelectionCallbackInterface {
        return object : Tiled2dMapVectorLayerSelectionCallbackInterface() {
            override fun didSelectFeature(featureInfo: VectorLayerFeatureInfo, layerIdentifier: String, coord: Coord): Boolean {
                // All three properties must be present. Otherwise the tap is reported as unhandled
                // by returning false, and the selection stays as it was.
                val id = featureInfo.properties["warnregionId"]?.stringVal
                val regionId = featureInfo.properties["regionId"]?.intVal
                val name = featureInfo.properties["name"]?.stringVal
                if (id == null || name == null || regionId == null) {
                    return false
                }
                // The integer regionId is passed as the owner argument, so selectedRegionId ends
                // up holding it as text.
                onClickWarnregion(id, name, regionId.toString())
                return true
            }

            override fun didClickBackgroundConfirmed(coord: Coord): Boolean {
                // Like the popup close listener, the cleared id drops the highlight on refresh.
                dismissInfoPopup()
                selectedId = null
                selectedName = null
                refreshWarningsLayer()
                return true
            }

            /**
             * Multi-selection is not handled here and is always reported as unhandled.
             */
            override fun didMultiSelectLayerFeatures(featureInfos: ArrayList<VectorLayerFeatureInfo>, layerIdentifier: String, coord: Coord): Boolean {
                return false
            }
        }
    }

    override fun filterFeatures(features: HashMap<String, VectorLayerFeatureInfoValue>): HashMap<String, VectorLayerFeatureInfoValue> {
        // The map passed in is changed in place and returned, and selectedId is only added while a
        // region is selected.
        selectedId?.let { features["selectedId"] = FeatureInfoValueFactory.createString(it) }
        //filter for warning type
        (selectedWarnType?.let { FeatureInfoValueFactory.createInt(it) })?.let { features["selectedType"] = it }
            ?: run {
                // Without a type filter, selectedType is still written as a value whose fields are
                // all null, so that key is present on every call.
                features["selectedType"] = VectorLayerFeatureInfoValue(null, null, null, null, null, null, null)
            }

        return features
    }

    companion object {
        /**
         * Configures the given fragment rather than creating one. url and warnTypes are always
         * stored; regionId and warnType are stored only when non-null, so the fragments'
         * containsKey checks can tell they were absent.
         */
        fun newInstance(
            fragment: DangersMapRegionsBaseFragment,
            warningsUrl: String,
            warnTypes: ArrayList<Int>,
            regionId: Int?,
            warnType: Int?
        ) {
            val bundle = Bundle()
            bundle.putString("url", warningsUrl)
            bundle.putSerializable("warnTypes", warnTypes)
            regionId?.let { bundle.putInt("regionId", it) }
            warnType?.let { bundle.putInt("warnType", it) }
            fragment.arguments = bundle
        }
    }
}
