/*
 * Shows forecast model animations on the map, with one tab for each parameter: temperature,
 * clouds, wind at 2000 m, wind at 10 m and gusts. Each tab's id is its index in the companion's
 * tabs array plus one. selectedTab, the saved bundle, the tab bar and the legend and texture
 * switches all use that id. onSetupViews builds the tab bar from the array, and setupRenderer
 * later reselects the stored id. A tab change swaps the overlay's active type, updates the
 * navigator subtitle and info dialog, then refreshes the animation.
 */
package ch.admin.meteoswiss

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle

import unnamed.AnimationDefaults
import unnamed.AnimationTabListener
import unnamed.LegendPalettes
import unnamed.ScreenId

import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.tabbar.Tabbar

import transition.TabTransition

class AnimationModelFragment : LegacyAnimationMapBaseFragment() {
    /**
     * Holds 1-based tab ids matching tabs[id - 1]. -1 means no tab has been selected yet, which
     * makes the first tab selection set the subtitle without a transition.
     */
    @JvmField
    var selectedTab: Int = -1
    private var tabBar: Tabbar? = null

    override fun setupRenderer(mapViewRenderer: MapViewRenderer) {
        super.setupRenderer(mapViewRenderer)

        // Reapplies the stored or restored tab id once the renderer exists; before onSetupViews
        // has set tabBar this does nothing.
        tabBar?.selectTab(selectedTab)
    }

    /**
     * Leaves exactly one active type, the tab's own, then gives the overlay a fresh ArrayList of
     * the AnimationType entries and the scroller's current time so the new layer shows the same
     * frame.
     */
    private fun updateActiveTypes(tab: AnimationTab) {
        activeTypes.clear()
        activeTypes.add(tab.type)
        overlayHandler.apply {
            setActiveTypes(activeTypes.filterIsInstance<AnimationType>().toCollection(ArrayList()))
            setTime(scroller.time)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the initial -1 with the saved id, or with 5 (the gust tab, tabs[4]) when there
        // is no saved state or the key is absent.
        selectedTab = savedInstanceState?.getInt(BUNDLE_KEY_SELECTED_TAB, 5) ?: 5
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_KEY_SELECTED_TAB, selectedTab)
    }

    override fun onSetupViews() {
        val buttonContainer =
            findViewGroupById(R.id.mapTabsContainer)

        // Inflating with buttonContainer as root attaches the layout to it and returns the
        // container, so the lookup searches inside it.
        val tabbar = layoutInflater.inflate(
            R.layout.section_animationen_param_tabbar_5x,
            buttonContainer
        ).findViewById<Tabbar>(R.id.animation_param_tabbar)
        tabbar.orientation = 1
        // Clears any tabs from the layout so only the array's entries exist, in array order.
        tabbar.removeAllTabs()
        // Tab ids start at 1
        tabs.forEachIndexed { index, tab ->
            tabbar.newTab(index + 1)
                .setIcon(tab.iconRes)
                .add()
        }
        tabbar.setOnTabSelectedListener(AnimationTabListener(this))
        tabBar = tabbar

        super.onSetupViews()
    }

    /**
     * Temperature (id 1) gets its icon and label drawables, ids 3 to 5 share the wind scale, and
     * clouds (id 2) or any other id shows no legend.
     */
    override fun getLegendDrawables(): Array<Drawable>? {
        return when (selectedTab) {
            1 -> arrayOf(
                LegendPalettes.createLegendIcon(requireContext()),
                LegendPalettes.createTemperatureLabelDrawables(resources)
            )
            3, 4, 5 -> arrayOf(LegendPalettes.createWindColorDrawables(), LegendPalettes.createWindLabelDrawables(resources))
            else -> null
        }
    }

    /**
     * Returns without work when the fragment has no context. Only the temperature tab loads a
     * texture, its colour scale decoded from the assets; use closes the stream, and a failure is
     * only printed, so no colour map is set.
     */
    override fun loadTextures() {
        val context = context ?: return
        if (selectedTab == 1) {
            try {
                overlayHandler.temperatureOverlayHandler().setColorMap(
                    BitmapTextureHolder(
                        context.assets.open(
                            "shader_scales/temp_scale.png"
                        ).use { BitmapFactory.decodeStream(it) },
                        true
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * One type per tab in tab order, so list index i matches tab id i + 1.
     */
    override fun getAnimationTypes(): ArrayList<AnimationType> {
        return tabs.map { tab -> tab.type }.toCollection(arrayListOf())
    }

    /**
     * position is a 1-based id; 0 or anything above 5 throws from the array lookup. The old
     * selectedTab is read for the transition direction before being overwritten, e.g. going from
     * gusts to temperature passes (5, 1).
     */
    private fun onTabSelected(position: Int) {
        val tab = tabs[position - 1]
        updateActiveTypes(tab)
        if (selectedTab > 0) {
            getNavigator().setSubtitleAnimated(
                tab.titleRes,
                TabTransition.directionBetween(selectedTab, position)
            )
        } else {
            getNavigator().setSubtitleDynamic(tab.titleRes)
        }
        selectedTab = position
        getNavigator().setInfoParams(
            RequestParams(tab.infoDialog, AnimationDefaults.INSTANCE, this)
        )
        // Runs last so the refresh sees the new selectedTab and active type.
        refreshAnimation()
    }

    companion object {
        private const val BUNDLE_KEY_SELECTED_TAB = "savedTab"

        /** Types shown over the light map even in the dark theme. */
        @JvmField
        val FORCED_LIGHT_TYPES = listOf(AnimationType.CLOUDS)

        @JvmStatic
        fun newInstance(starttime: Long): AnimationModelFragment {
            // The start time travels in the arguments under the "starttime" key, which Android
            // keeps across fragment recreation.
            val args = Bundle()
            args.putLong("starttime", starttime)
            val fragment = AnimationModelFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Array order fixes the tab ids (index + 1). getLegendDrawables and loadTextures hardcode
         * those ids, so reordering entries changes which tab gets which scale.
         */
        private val tabs: Array<AnimationTab> = arrayOf(
            AnimationTab(
                AnimationType.TEMPERATURE,
                R.drawable.tab_icon_temperature_deselected,
                R.string.animationen_cat_temperatur,
                "AnimationTemperature",
                ScreenId.ANIMATIONEN_TEMPERATUR
            ),
            AnimationTab(
                AnimationType.CLOUDS,
                R.drawable.tab_icon_clouds_deselected,
                R.string.animationen_cat_wolken,
                "AnimationClouds",
                ScreenId.ANIMATIONEN_WOLKEN
            ),
            AnimationTab(
                AnimationType.WIND_2000M,
                R.drawable.ic_hoehenwind_2000m,
                R.string.animationen_cat_wind_2000m,
                "AnimationWind",
                ScreenId.ANIMATIONEN_HOEHENWIND
            ),
            AnimationTab(
                AnimationType.WIND,
                R.drawable.ic_hoehenwind_10m,
                R.string.animationen_cat_wind_10m,
                "AnimationWind",
                ScreenId.ANIMATIONEN_WIND
            ),
            AnimationTab(
                AnimationType.WIND_GUST,
                R.drawable.ic_wind_gust,
                R.string.animationen_cat_wind_gust,
                "AnimationWind",
                ScreenId.ANIMATIONEN_BOEEN
            )
        )
    }

    /**
     * Describes one tab; the three wind tabs share the same info dialog key.
     */
    class AnimationTab(
        val type: AnimationType,
        val iconRes: Int,
        val titleRes: Int,
        val infoDialog: String,
        val navigationEvent: ScreenId
    ) {
        companion object {
            /** Tab ids start at 1: position 1 is tabs[0]. */
            fun fromPosition(position: Int): AnimationTab = tabs[position - 1]
        }
    }
}
