/*
 * Severe-weather variant of the regions map that adds a sliding tab bar, where tab 1 shows all
 * warning types and tab warnType + 2 shows a single type. Selecting a tab sets warnTypes and the
 * inherited selectedWarnType, refreshes the layer and reopens the popup for a still-selected
 * region so it matches the new filter. Each data delivery rebuilds the tabs with tints taken from
 * the data and updates the time view. The tab bar is looked up in onSetupViews, which must run
 * before updateTabs or any tab callback touches it.
 */
package ch.admin.meteoswiss.v3.dangers

import android.graphics.Color
import android.os.Bundle
import androidx.core.graphics.toColorInt
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import ch.admin.meteoswiss.v3.home.model.WarningsDto
import ch.admin.meteoswiss.v3.map.MapUpdateTimeView
import ch.admin.meteoswiss.v3.map.MeteoMapView
import unnamed.DangersTab
import unnamed.ScreenId
import unnamed.SurveyEvents
import unnamed.TabBuilder
import unnamed.WarnTypes
import unnamed.WarningIcons
import unnamed.WarningTexts

class DangersMapWeatherFragment : DangersMapRegionsBaseFragment(), SlidingTabbar.OnTabSelectedListener {

    private lateinit var tabbar: SlidingTabbar

    /**
     * Starts empty and is replaced on each tab selection. getWarnTypes returns this list instead
     * of the argument list.
     */
    private var warnTypes = ArrayList<Int>()

    override fun onDataReady(result: WarningsDto) {
        // super runs first, so the region preselection is applied before the tabs are rebuilt.
        super.onDataReady(result)
        updateTabs(result)
        val time = result.capTime
        (findViewById(R.id.update_time) as MapUpdateTimeView?)?.setUpdateTime(time)
    }

    override fun getTab() = DangersTab.TAB_SEVERE_WEATHER


    override fun getWarnTypes(): ArrayList<Int> = warnTypes

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs only on a fresh start. For example, a warnType argument of 3 selects tab 5, and no
        // argument selects tab 1.
        if (savedInstanceState == null) {
            val id = arguments?.let {
                if (it.containsKey("warnType")) {
                    it.getInt("warnType") + 2
                } else {
                    null
                }
            } ?: 1

            tabbar.selectTab(id)
            // Removed so the argument is not applied again.
            arguments?.remove("warnType")
        }
    }

    fun updateTabs(result: WarningsDto? = null) {
        // The current tab is remembered so the rebuild selects it again.
        val curIndex = tabbar.selectedTab
        tabbar.removeAllViews()

        // The overview tab takes the color of the maxForType entry with the highest warnLevel.
        // Without data or a color it is transparent.
        val color = result?.maxForType?.maxByOrNull { it.warnLevel }?.color?.toColorInt() ?: Color.TRANSPARENT
        TabBuilder(tabbar, 1).apply {
            tint = color
            iconRes = R.drawable.thunderstorm
            setTitleRes(R.string.general_view)
        }.add()

        for (warnType in WarnTypes.all) {
            // Each type tab takes the color of its own maxForType entry, or transparent when there
            // is none.
            val color = result?.maxForType?.find { it.warnType == warnType }?.color?.toColorInt() ?: Color.TRANSPARENT
            TabBuilder(tabbar, warnType + 2).apply {
                tint = color
                iconRes = WarningIcons.getIconRes(warnType, resources)
                title = WarningTexts.getWarnTypeName(warnType, resources)
            }.add()
        }

        tabbar.selectTab(curIndex)
    }

    override fun onTabSelected(position: Int) {
        val titleId: String
        // Positions match the ids given in updateTabs: 1 for the overview and warnType + 2 for
        // each type.
        if (position == 1) {
            warnTypes = WarnTypes.all
            selectedWarnType = null
            titleId = getString(R.string.general_view)

            // tracking
            SurveyEvents.trackNavigation(ScreenId.GESAMTANSICHT_UNWETTER)

        } else {
            // For example, position 4 gives wt 2, so warnTypes becomes [2] and the layer receives
            // selectedType 2.
            val wt = position - 2
            warnTypes = arrayListOf(wt)
            selectedWarnType = wt
            titleId = WarningTexts.getWarnTypeName(wt, resources)

            //tracking
            when (wt) {
                // Types not listed here give null and are not tracked.
                0 -> ScreenId.GEFAHREN_WIND
                1 -> ScreenId.GEFAHREN_GEWITTER
                2 -> ScreenId.GEFAHREN_REGEN
                3 -> ScreenId.GEFAHREN_SCHNEE
                4 -> ScreenId.GEFAHREN_STRASSENGLAETTE
                5 -> ScreenId.GEFAHREN_FROST
                7 -> ScreenId.GEFAHREN_HITZE
                else -> null
            }?.let { SurveyEvents.trackNavigation(it) }
        }

        // The layer is refreshed with the new selectedType first, then the popup is rebuilt for
        // the same region so its warnings follow the new filter.
        refreshWarningsLayer()
        val regionId = selectedId
        val regionCode = selectedRegionId
        val regionName = selectedName

        // Nothing reopens after the popup was closed, because closing clears selectedId and
        // selectedName.
        if (regionId != null && regionCode != null && regionName != null) {
            onClickWarnregion(regionId, regionName, regionCode)
        }

        getNavigator().setSubtitle(titleId)
    }

    override fun onGetFragmentLayout() = R.layout.map_fragment_dangers_weather

    override fun onSetupViews() {
        super.onSetupViews()

        // Throws if the layout has no SlidingTabbar. The lateinit field must be set here before
        // updateTabs and the tab callbacks use it.
        tabbar = findViewByType(SlidingTabbar::class.java)!!
        // The first build has no data, so every tab is transparent, and it happens before this
        // fragment is registered as listener.
        updateTabs()
        tabbar.setOnTabSelectedListener(this)
    }

    override fun onMapAttached(mapView: MeteoMapView) {
        super.onMapAttached(mapView)

        // On phones the camera's bottom padding equals the bottom tab bar height; on tablets it is
        // 0.
        val paddingBottom = if (resources.getBoolean(R.bool.tablet_device)) {
            0f
        } else {
            resources.getDimensionPixelOffset(R.dimen.bottom_sliding_tabs_height).toFloat()
        }

        mapView.mapInterface?.getCamera()?.setPaddingBottom(paddingBottom)
    }
}
