/*
 * Shows lake and airport warning regions on a map, with one tab per category and a popup for a
 * tapped region that includes a push-notification checkbox. The base class loads the request from
 * createRequest and passes the result to onDataReady. That method rebuilds the tabs, shows the
 * update time and may open a popup for a "rid" argument. The popup and map clicks set selectedId,
 * and tab selection sets currentTab. Each refreshWarningsLayer call lets filterFeatures write both
 * values into the feature properties so the map can highlight the selection.
 */
package ch.admin.meteoswiss.v3.dangers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.RequestParams
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import ch.admin.meteoswiss.v3.home.model.WarningDto
import ch.admin.meteoswiss.v3.home.model.WarningsDto
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import ch.admin.meteoswiss.v3.map.MapUpdateTimeView
import ch.admin.meteoswiss.v3.map.MeteoMapView
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnimationDefaults
import unnamed.CachedFileLoader
import unnamed.ColorResolver
import unnamed.CachedFileLoader2
import unnamed.Checks
import unnamed.HomescreenDatabaseHolder
import unnamed.InfoPopupCallback
import unnamed.LakeCheckedListener
import unnamed.PopupHelper
import unnamed.LakesToggleConsumer
import unnamed.ScreenRoute
import unnamed.MapLayerType
import unnamed.MultiplePermissionsRequester
import unnamed.PermissionCallbacks
import unnamed.PermissionDeniedHandler
import unnamed.PermissionGrantedHandler
import unnamed.PermissionRationaleHandler
import unnamed.SafeOnClickListener
import unnamed.ScreenId
import unnamed.SurveyEvents
import unnamed.TabBuilder
import unnamed.UrlRequest
import unnamed.WarningRegionLookup
import unnamed.DangersTab

class DangersMapLakesAirportsFragment : DangersMapBaseFragment(), SlidingTabbar.OnTabSelectedListener {

    private var tabbar: SlidingTabbar? = null

    /**
     * Region key of the region whose popup is open, or null when nothing is selected;
     * filterFeatures copies it into every feature.
     */
    private var selectedId: String? = null

    @JvmField
    var checkBox: CheckBox? = null
    /**
     * 1 means lakes and 2 means airports, matching the ids given to TabBuilder and the cases in
     * onTabSelected.
     */
    private var currentTab = 1

    override fun onDataReady(dto: WarningsDto) {
        super.onDataReady(dto)
        updateTabs()

        (findViewById(R.id.map_update_time) as MapUpdateTimeView?)?.setUpdateTime(dto.capTime)

        // The "rid" argument is read once and then removed, so a later onDataReady call does not
        // open the same popup again.
        val regionId = getArguments()?.takeIf { it.containsKey("rid") }?.getInt("rid")
        getArguments()?.remove("rid")
        val region = WarningRegionLookup.findRegion(regionId.toString(), dto.geoJson)
        // A popup opens only when the lookup finds a matching region in the loaded geoJson.
        if (region != null) {
            showLakeOrAirportDialog(region.regionKey, region.id, region.name)
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS; the granted and rationale outcomes both go to a
     * LakesToggleConsumer for this fragment.
     */
    val notificationPermissionRequester = MultiplePermissionsRequester(
        this,
        setOf(android.Manifest.permission.POST_NOTIFICATIONS),
        PermissionCallbacks(
            PermissionGrantedHandler(LakesToggleConsumer(this)),
            PermissionDeniedHandler(1, this),
            PermissionRationaleHandler(0, LakesToggleConsumer(this))
        )
    )

    /**
     * Rebuilds both tabs from scratch so their tints follow the current maximum levels. Before any
     * data arrives, warnings is null and -1 is passed to resolveColor. The previously selected tab
     * is saved before removeAllViews and reselected afterwards, falling back to lakes (1).
     */
    private fun updateTabs() {
        val selectedTab = tabbar?.selectedTab
        tabbar?.removeAllViews()
        val maxLevelLake = warnings?.maxLevelLake ?: -1
        tabbar?.let {
            val button = TabBuilder(it, 1)
            button.tint = ColorResolver.resolveColor(maxLevelLake, resources)
            button.iconRes = R.drawable.ic_lakes
            button.setTitleRes(R.string.warning_item_lakes)
            button.add()
        }

        val maxLevelAirport = warnings?.maxLevelAirport ?: - 1
        tabbar?.let {
            val button = TabBuilder(it, 2)
            button.tint = ColorResolver.resolveColor(maxLevelAirport, resources)
            button.iconRes = R.drawable.ic_airport
            button.setTitleRes(R.string.warning_item_airports)
            button.add()
        }
        tabbar?.selectTab(selectedTab ?: 1)
    }

    /**
     * Returns without doing anything when the fragment has no context. If the warnings have no
     * entry for apiCode, the popup shows an empty list.
     */
    private fun showLakeOrAirportDialog(apiCode: String, id: Int, name: String) {
        val ctx = context ?: return

        val popup = layoutInflater.inflate(R.layout.warning_dialog_lakes_airports, null, false)
        checkBox = popup.findViewById(R.id.popup_checkbox)
        val preferences = HomescreenDatabaseHolder.getInstance(ctx)
        // The checkbox starts from the stored push registration for this id, and later changes go
        // through LakeCheckedListener.
        checkBox?.isChecked = preferences.isAirportLakeRegisteredForPush(id.toLong())
        checkBox?.setOnCheckedChangeListener(LakeCheckedListener(preferences, id, name, this))
        // Tapping anywhere on the popup toggles the checkbox, so the same listener fires as for a
        // direct tap.
        popup.setOnClickListener(object : SafeOnClickListener() {
            override fun onSafeClick(v: View) {
                checkBox?.toggle()
            }
        })
        val warnings = warnings?.warnings
        val items: ArrayList<WarningDto> = warnings?.get(apiCode) ?: ArrayList<WarningDto>()
        // The selection is set before refreshWarningsLayer so filterFeatures highlights this
        // region.
        selectedId = apiCode
        refreshWarningsLayer()
        val altitude = id.toString()
        // The popup's tab index is zero-based: lakes (1) becomes 0 and airports (2) becomes 1.
        val activeTabs = if (currentTab == 1) listOf(0) else listOf(1)
        val icon = PopupHelper.createContent(ctx, DangersTab.TAB_LAKES_AND_AIRFIELDS, name, altitude, items, activeTabs, false)
        showInfoPopup(name, ArrayList<Int>(), items, InfoPopupCallback(0, this), popup, icon, this.warnings?.urls ?: ArrayList())
    }

    override fun onTabSelected(tab: Int) {
        // Switching to a different tab closes an open popup, while reselecting the current tab
        // leaves it open.
        if (currentTab != tab) dismissInfoPopup()
        val pageTitle: Int
        when (tab) {
            1 -> {
                getNavigator().setInfoParams(RequestParams("WarningLakes", AnimationDefaults, this))
                SurveyEvents.trackNavigation(ScreenId.GEFAHREN_SEEN)
                pageTitle = R.string.warning_item_lakes
            }

            2 -> {
                getNavigator().setInfoParams(RequestParams("WarningAirports", AnimationDefaults, this))
                SurveyEvents.trackNavigation(ScreenId.GEFAHREN_FLUGHAEFEN)
                pageTitle = R.string.warning_item_airports
            }

            else -> {
                // An unknown id is reported and returns early, leaving currentTab and the subtitle
                // unchanged.
                Checks.reportError("unknown tab ID")
                return
            }
        }
        getNavigator().setSubtitle(getString(pageTitle))
        // currentTab is updated before the refresh so filterFeatures writes the new selectedType.
        currentTab = tab
        refreshWarningsLayer()
    }

    override fun onGetFragmentLayout() = R.layout.warning_map_lakes_airports

    override fun onSetupViews() {
        navigator = getNavigator()
        getNavigator().setTitle(getString(R.string.warning_home_lakes_airports))
        tabbar = findViewByType(SlidingTabbar::class.java)
        updateTabs()
        // The listener is attached after updateTabs, so the selectTab call inside updateTabs runs
        // before this fragment listens.
        tabbar?.setOnTabSelectedListener(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh creation, the "tab" argument (default currentTab) is applied and then
        // removed so it is not reapplied.
        if (savedInstanceState == null) {
            tabbar?.selectTab(arguments?.getInt("tab", currentTab) ?: currentTab)
            arguments?.remove("tab")
        }
    }

    /**
     * The context!! call requires the fragment to be attached when the request is built.
     */
    override fun createRequest(): CachedFileLoader2<WarningsDto> {
        // The language-specific file name part comes from the resources
        val requestUrl =
            "https://static.weatherapp.example/v1/warnings/v5/lakes_and_airports_" +
                context!!.getString(R.string.url_warnings_lakes_and_airports) + ".json"

        return CachedFileLoader(UrlRequest(requestUrl), WarningsDto::class.java)
    }

    override fun onMapAttached(mapView: MeteoMapView) {
        super.onMapAttached(mapView)
        // Refreshes after the map attaches so the new layer gets the current selection and tab
        // type.
        refreshWarningsLayer()
    }

    override fun shouldRenderLabels() = false

    /**
     * The map data comes from the loaded geoJson, and the provider runs in this fragment's
     * lifecycle coroutine scope.
     */
    override fun createWarningsMap(context: Context, dto: WarningsDto): LocalDataProvider {
        return LocalDataProvider(
            context,
            lifecycle.coroutineScope,
            MapLayerType.WARNUNGEN_AIRPORT_LAKES,
            ScreenRoute.MAP_VIEW,
            dto.geoJson
        )
    }

    override fun getSelectionCallback(): Tiled2dMapVectorLayerSelectionCallbackInterface {
        return object : Tiled2dMapVectorLayerSelectionCallbackInterface() {
            /**
             * A tap on empty map closes the popup, clears the highlight and consumes the click by
             * returning true.
             */
            override fun didClickBackgroundConfirmed(position: Coord): Boolean {
                dismissInfoPopup()
                selectedId = null
                refreshWarningsLayer()
                return true
            }

            override fun didSelectFeature(
                featureInfo: VectorLayerFeatureInfo,
                layerIdentifier: String,
                position: Coord
            ): Boolean {
                // All three properties must be present; otherwise the method returns false and the
                // click is not handled here.
                val selectedId = featureInfo.properties["warnregionId"]?.stringVal
                val regionId = featureInfo.properties["regionId"]?.intVal
                val name = featureInfo.properties["name"]?.stringVal
                if (selectedId != null && regionId != null && name != null) {
                    // The popup is launched on the main dispatcher in the lifecycle scope, so it
                    // is cancelled if the lifecycle ends first.
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        showLakeOrAirportDialog(selectedId, regionId.toInt(), name)
                    }
                    return true
                }
                return false
            }

            override fun didMultiSelectLayerFeatures(
                featureInfos: ArrayList<VectorLayerFeatureInfo>,
                layerIdentifier: String,
                position: Coord
            ) = false
        }
    }

    override fun dismissInfoPopup() {
        super.dismissInfoPopup()
        // Drops the reference to the closed popup's checkbox.
        checkBox = null
    }

    /**
     * Mutates and returns the same map. selectedId is added only when a region is selected, and
     * selectedType is "AIRPORT" for tab 2 and "LAKE" for any other value.
     */
    override fun filterFeatures(properties: HashMap<String, VectorLayerFeatureInfoValue>): HashMap<String, VectorLayerFeatureInfoValue> {
        selectedId?.let {
            properties["selectedId"] = FeatureInfoValueFactory.createString(it)
        }
        properties["selectedType"] = FeatureInfoValueFactory.createString(if (currentTab == 2) "AIRPORT" else "LAKE")
        return properties
    }

}
