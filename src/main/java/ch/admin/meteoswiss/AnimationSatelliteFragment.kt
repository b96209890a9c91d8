/*
 * Shows satellite animations on a map overlay with the background map hidden, and a vertical
 * sliding tab bar built from the entries table in the companion object, one tab per entry. The
 * overview JSON is loaded through a CachedFileLoader, and its data list becomes the sections. The
 * selected tab index is restored in onCreate and saved under "savedTab". It is reapplied to the
 * tab bar each time the overlay is set up, so onSetupViews must have assigned tabbar before that.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.admin.meteoswiss.animations.SatelliteAnimationModel
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import unnamed.CachedFileLoader
import unnamed.CachedFileLoader2
import unnamed.MapPositionStore
import unnamed.SatelliteTabListener
import unnamed.ScreenId
import unnamed.TabBuilder
import unnamed.UrlRequest

class AnimationSatelliteFragment : LegacyAnimationBaseFragment<SatelliteAnimationModel>() {

    private lateinit var tabbar: SlidingTabbar
    /**
     * Starts at -1 and is replaced in onCreate, so the sentinel is only seen if something reads it
     * before onCreate runs.
     */
    var selectedTab = -1
    private val defaultTab = 2

    override fun createRequest(): CachedFileLoader2<SatelliteAnimationModel> = CachedFileLoader(
        UrlRequest("https://static.weather-app.example/v1/satellite_animation_overview.json"),
        SatelliteAnimationModel::class.java
    )


    /**
     * Types come from entries in table order, and onSetupViews builds the tabs from the same table
     * in the same order, so types and tabs line up one to one.
     */
    override fun getAnimationTypes(): ArrayList<AnimationType> =
        entries.map { it.type }.toCollection(ArrayList())

    /**
     * The model is cast without a check, so anything other than a SatelliteAnimationModel throws
     * ClassCastException.
     */
    override fun getSections(model: Any): ArrayList<*> =
        (model as SatelliteAnimationModel).data

    override fun setupOverlay(renderer: MapViewRenderer) {
        super.setupOverlay(renderer)
        renderer.hideMap()
        // tabbar is lateinit, so this throws UninitializedPropertyAccessException if setupOverlay
        // runs before onSetupViews has assigned it.
        tabbar.selectTab(selectedTab)
    }

    override fun getMapMode(): MapPositionStore.MapMode = MapPositionStore.MapMode.INDIVIDUAL

    class SatelliteEntry(
        val type: AnimationType,
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val animationName: String,
        val source: ScreenId
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * A fresh start (null bundle) and a bundle without "savedTab" both give defaultTab, 2;
         * after a state save with selectedTab 3, the bundle yields 3.
         */
        selectedTab = savedInstanceState?.getInt("savedTab", defaultTab) ?: defaultTab
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("savedTab", selectedTab)
    }

    override fun onSetupViews() {
        val tabs = layoutInflater.inflate(R.layout.animation_overlay_base, findViewGroupById(R.id.mapTabsContainer))
            .findViewById<SlidingTabbar>(R.id.animationOverlayTabbar)

        this.tabbar = tabs
        with(tabs) {
            setOrientation(LinearLayout.VERTICAL)
            removeAllViews()
            // Existing children are removed first, so only these tabs remain. Each TabBuilder gets
            // index + 1, so the four entries receive 1 to 4, along with the entry's icon and a
            // title resource of 0.
            entries.forEachIndexed { index, it ->
                val tab = TabBuilder(this, index + 1)
                tab.iconRes = it.iconRes
                tab.setTitleRes(0)
                tab.add()
            }
            setOnTabSelectedListener(SatelliteTabListener(this@AnimationSatelliteFragment))
        }

        super.onSetupViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(starttime: Long): AnimationSatelliteFragment {
            val fragment = AnimationSatelliteFragment()
            fragment.arguments = Bundle().apply { putLong("starttime", starttime) }
            return fragment
        }

        /**
         * Fixed table that ties each satellite animation type to its tab icon, title string,
         * animation name and screen id; its order drives both getAnimationTypes and the tab order.
         */
        val entries = arrayOf(
            SatelliteEntry(
                AnimationType.SATELLITE_CLOUD_ICE_SWITZERLAND,
                R.drawable.button_animation_cloud_ice,
                R.string.button_move_animation_cloud_ice_switzerland,
                "AnimationHRV",
                ScreenId.ANIMATIONEN_ALPEN_HR
            ),
            SatelliteEntry(
                AnimationType.SATELLITE_IR_10_8,
                R.drawable.button_animation_ir_europe,
                R.string.button_move_animation_ir_europe,
                "AnimationIREuropa",
                ScreenId.ANIMATIONEN_EUROPA_IR
            ),
            SatelliteEntry(
                AnimationType.SATELLITE_CLOUD_ICE,
                R.drawable.button_animation_cloud_ice_europ,
                R.string.button_move_animation_cloud_ice_europe,
                "AnimationCloudIce",
                ScreenId.ANIMATIONEN_EUROPA_RGB
            ),
            SatelliteEntry(
                AnimationType.SATELLITE_WORLD_MOSAIC,
                R.drawable.button_animation_ir_world,
                R.string.button_move_animation_ir_world,
                "AnimationWorldMosaic",
                ScreenId.ANIMATIONEN_WELT_IR
            )
        )
    }
}
