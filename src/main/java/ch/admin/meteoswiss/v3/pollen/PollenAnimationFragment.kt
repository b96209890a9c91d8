/*
 * Shows the pollen animation map with a sliding tab bar. Tab 1 is the combined pollen layer and
 * tabs 2 to 6 are the single pollen types; the same index-to-type mapping is repeated in
 * populateTabbar, onTabSelected and applySelectedTab, so all three must change together. When
 * shown, it starts the base-class overview load and separately requests health homescreen data,
 * whose per-type values tint the tabs and whose image URLs decide whether a type has an animation.
 * Selecting a tab sets the subtitle, stores selectedTab and pushes the matching AnimationType into
 * selectedTypes and the animation layer manager. The selected tab survives recreation through the
 * saved-instance bundle.
 */
package ch.admin.meteoswiss.v3.pollen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import ch.admin.meteoswiss.AnimationMapBaseFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.animations.AnimationOverviewModel
import ch.admin.meteoswiss.net.model.HealthHomescreen
import ch.admin.meteoswiss.shared.general.PollenColorHelper
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import ch.admin.meteoswiss.v3.map.MeteoMapView

import io.ralmetra.layer.animation.animation.AnimationVectorElement
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.TextureAtlas
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.util.ArrayList

import unnamed.AnimationHelper
import unnamed.CachedFileLoader
import unnamed.ErrorViewHelper
import unnamed.FailureCallback
import unnamed.MessageDialog
import unnamed.PollenAnimationResultCallback
import unnamed.RequestManager
import unnamed.LegendDrawable
import unnamed.StyledDialog
import unnamed.TabBuilder
import unnamed.TextDrawable
import unnamed.UrlRequest
import unnamed.throwIllegalArgument

class PollenAnimationFragment : AnimationMapBaseFragment(), SlidingTabbar.OnTabSelectedListener {

    override fun getThemeResId() = 2131887592
    /**
     * Lists every type a tab can activate; applySelectedTab only picks from these six.
     */
    override fun getAnimationTypes() = arrayListOf(
        AnimationType.POLLEN_ALL,
        AnimationType.POLLEN_HASEL,
        AnimationType.POLLEN_ALNU,
        AnimationType.POLLEN_AMBR,
        AnimationType.POLLEN_BETU,
        AnimationType.POLLEN_POAC
    )

    override fun getLegendDrawables(): Array<Drawable> {
        // fails early when the fragment is not attached
        requireContext()
        // toInt keeps the low 32 bits of each long, giving the packed color Int that ColorDrawable
        // takes.
        val primaryColors = longArrayOf(4291611852, 4294967124, 4294093114, 4293538595, 4285272586).map { it.toInt() }
        // every color fills two neighbouring segments with the same drawable
        val colorDrawables = primaryColors.flatMap { color ->
            val drawable = ColorDrawable(color)
            listOf(drawable, drawable)
        }.toTypedArray<Drawable>()
        // Five colors doubled give ten color segments, while the label legend below holds only
        // five entries.
        val primaryLegendDrawable = LegendDrawable(colorDrawables, false, null).apply {
            spacing = 0.05f
        }
        val simpleLabels = arrayOf(
            resources.getString(2131887588),
            resources.getString(2131887591),
            resources.getString(2131887587),
            resources.getString(2131887589),
            resources.getString(2131887590),
        )
        // Each label is wrapped in its own TextDrawable at text size 13, in the same order as the
        // colors.
        val labelDrawables = Array(simpleLabels.size) {
            TextDrawable(resources, simpleLabels[it]).apply { setTextSize(13f) }
        }
        val secondaryLabelDrawable = LegendDrawable(labelDrawables, false, null).apply {
            spacing = 0.05f
        }
        return arrayOf(primaryLegendDrawable, secondaryLabelDrawable)
    }

    override fun createRequest(): CachedFileLoader<AnimationOverviewModel> {
        return CachedFileLoader(
            UrlRequest("https://static.example/v1/pollen_animation_overview.json"),
            AnimationOverviewModel::class.java
        ).apply { mustRevalidate = true }
    }

    /**
     * Tab index, 1 for the combined layer and 2 to 6 for single types; onCreate replaces this 0
     * with the saved index or 1.
     */
    var selectedTab = 0
    var tabbar: SlidingTabbar? = null
    var overviewLoaded = false

    override fun onHide() {
        super.onHide()
        // Stops the health load started in onShow; healthRequest is null until onShow has run.
        RequestManager.cancel(healthRequest)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SAVED_TAB, selectedTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to tab 1, the combined pollen tab.
        selectedTab = savedInstanceState?.getInt(KEY_SAVED_TAB, 1) ?: 1
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Inflating with attachToRoot true returns the container, so findViewById searches the
        // inflated layout inside it; checkNotNull throws IllegalStateException if no slidingTabBar
        // is found.
        tabbar = checkNotNull(
            layoutInflater
                .inflate(2131558629, findViewById<ViewGroup>(R.id.mapTabsContainer), true)
                .findViewById<SlidingTabbar>(R.id.slidingTabBar)
        )
            .apply {
                populateTabbar(this)
                setOnTabSelectedListener(this@PollenAnimationFragment)
            }
        getNavigator().setTitle("${getString(2131886832)}, ")
    }

    override fun onTabSelected(index: Int) {
        // Titles match those given to the same indices in populateTabbar. Any index outside 1 to 6
        // goes to throwIllegalArgument and returns, so the subtitle and selectedTab are left as
        // they were.
        val titleRes = when (index) {
            3 -> 2131886846
            4 -> 2131886843
            5 -> 2131886848
            6 -> 2131886842
            1 -> 2131886841
            2 -> 2131886849
            else -> {
                throwIllegalArgument()
                return
            }
        }
        getNavigator().setSubtitle(titleRes)
        selectedTab = index
        applySelectedTab()
    }

    fun populateTabbar(tabbar: SlidingTabbar) {
        // Every tab is removed and rebuilt, so the current selection is read first and restored at
        // the end; a repeated call can then recolor the tabs without losing the selection.
        val selected = tabbar.selectedTab
        tabbar.removeAllViews()
        val mapModel = healthHomescreen
        val allTab = TabBuilder(tabbar, 1)
        if (mapModel != null) {
            val combinedPollenColor = Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenAllMax, mapModel.pollenAllImgWebpUrl))
            // A tint is kept only if it is not white and is fully opaque; otherwise tint stays
            // null. For example "#FFFFFF" or "#80FF0000" give no tint. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            allTab.tint = combinedPollenColor.takeIf { c -> c != Color.WHITE && Color.alpha(c) == 255 }
        }
        allTab.iconRes = 2131230856
        allTab.setTitleRes(2131886841)
        allTab.add()
        // Pairs are icon and title for tab indices 2 to 6 (index + 2), in the order Hasel, Alnu,
        // Betu, Poac, Ambr used by the when below.
        arrayOf(
            2131231063 to 2131886849,
            2131231058 to 2131886846,
            2131231062 to 2131886843,
            2131231065 to 2131886848,
            2131231059 to 2131886842
        ).forEachIndexed { index, (iconRes, titleRes) ->
            val tab = TabBuilder(tabbar, index + 2)
            if (mapModel != null) {
                val pollenColor = when (index) {
                    0 -> Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenHaselMax, mapModel.pollenHaselImgWebpUrl))
                    1 -> Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenAlnuMax, mapModel.pollenAlnuImgWebpUrl))
                    2 -> Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenBetuMax, mapModel.pollenBetuImgWebpUrl))
                    3 -> Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenPoacMax, mapModel.pollenPoacImgWebpUrl))
                    4 -> Color.parseColor(PollenColorHelper.colorFromMaxValue(mapModel.pollenAmbrMax, mapModel.pollenAmbrImgWebpUrl))
                    else -> Color.TRANSPARENT
                }
                // Same opacity and non-white rule as the combined tab.
                tab.tint = pollenColor.takeIf { c -> c != Color.WHITE && Color.alpha(c) == 255 }
            }
            tab.iconRes = iconRes
            tab.setTitleRes(titleRes)
            tab.add()
        }
        tabbar.selectTab(selected)
    }

    /**
     * Null means no health data yet: tab tints are skipped and every type counts as having an
     * animation.
     */
    var healthHomescreen: HealthHomescreen? = null
    var healthRequest: CachedFileLoader<HealthHomescreen>? = null
    /**
     * loadData starts the base-class overview load. The health request is then built with a string
     * resource in its file name and handed to PollenAnimationResultCallback, and its reference is
     * kept so onHide can cancel it.
     */
    override fun onShow() {
        loadData()
        val context = requireContext()
        healthRequest = CachedFileLoader(
            UrlRequest("https://static.example/v1/healthHomescreenV2_${context.getString(2131887200)}.json"),
            HealthHomescreen::class.java
        )
        RequestManager.load(
            healthRequest,
            PollenAnimationResultCallback(this),
            FailureCallback(),
            null
        )
    }

    override fun onDataReady(data: AnimationOverviewModel?) {
        // The cast throws on null data. The loading dialog is dismissed here only when
        // healthHomescreen is already set.
        super.onDataReady(data as AnimationOverviewModel)
        overviewLoaded = true
        if (healthHomescreen != null)
            StyledDialog.dismiss(view)
    }

    fun applySelectedTab() {
        // selectedTypes is rebuilt from scratch for the chosen tab.
        selectedTypes.clear()
        val mapModel = healthHomescreen
        // Each branch yields (hasAnimation, error message) and adds its type through also on the
        // message Int. A type counts as available while health data is missing, or when its image
        // URL is non-null. Example: tab 3 with loaded data and a null pollenAlnuImgWebpUrl gives
        // false, so the error path below runs.
        val (hasAnimation, errorMessageRes) = when (selectedTab) {
            1 -> (mapModel == null || mapModel.pollenAllImgWebpUrl != null) to 2131886833
                .also { selectedTypes += AnimationType.POLLEN_ALL }
            2 -> (mapModel == null || mapModel.pollenHaselImgWebpUrl != null) to 2131886838
                .also { selectedTypes += AnimationType.POLLEN_HASEL }
            3 -> (mapModel == null || mapModel.pollenAlnuImgWebpUrl != null) to 2131886836
                .also { selectedTypes += AnimationType.POLLEN_ALNU }
            4 -> (mapModel == null || mapModel.pollenBetuImgWebpUrl != null) to 2131886835
                .also { selectedTypes += AnimationType.POLLEN_BETU }
            5 -> (mapModel == null || mapModel.pollenPoacImgWebpUrl != null) to 2131886837
                .also { selectedTypes += AnimationType.POLLEN_POAC }
            6 -> (mapModel == null || mapModel.pollenAmbrImgWebpUrl != null) to 2131886834
                .also { selectedTypes += AnimationType.POLLEN_AMBR }
            else -> {
                throwIllegalArgument()
                return
            }
        }
        // The previous tab's error state is cleared first, so an old message does not stay on
        // screen after switching tabs.
        getNavigator().hideError()
        StyledDialog.dismiss(view)
        ErrorViewHelper.hide(MessageDialog::class.java, view)
        // Without an animation, the message dialog is shown, selectedTypes is emptied so no layer
        // is activated, and layerBubble is made visible.
        if (!hasAnimation && mapModel != null) {
            StyledDialog.dismiss(view)
            ErrorViewHelper.show(view, MessageDialog(requireContext(), errorMessageRes))
            selectedTypes.clear()
            findViewById<View>(R.id.layerBubble).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.layerBubble).visibility = View.GONE
        }
        // When the manager is still null, only the backend identifiers are applied.
        animationLayerManager?.setActiveTypes(selectedTypes)
        applyBackendIdentifiers()
    }

    override fun setupOverlays(view: MeteoMapView) {
        super.setupOverlays(view)
        // Overlays start on the combined layer, then the tabbar is set to the remembered tab.
        selectedTypes.clear()
        selectedTypes += AnimationType.POLLEN_ALL
        animationLayerManager?.setActiveTypes(selectedTypes)
        tabbar?.selectTab(selectedTab)
        applyBackendIdentifiers()
    }

    override fun createCallback(): AnimationLayerManagerCallbackInterface = EmptyLayerManagerCallback()

    /**
     * Callback with no content: it returns no hail reports and no texture atlas or pattern, and
     * getRenderTarget throws, so any request for a render target fails.
     */
    class EmptyLayerManagerCallback : AnimationLayerManagerCallbackInterface() {
        override fun getOwnHailReports(): ArrayList<AnimationVectorElement> {
            return ArrayList()
        }

        override fun getRenderTarget(): RenderTargetInterface {
            throw IllegalStateException("No render targets supported in PollenAnimationFragment")
        }

        override fun getTextureAtlasFor(list: ArrayList<String>): TextureAtlas? {
            return null
        }

        override fun getTexturePatternFor(type: AnimationType): TextureHolderInterface? {
            return null
        }
    }

}

/**
 * Bundle key shared by onSaveInstanceState and onCreate for selectedTab.
 */
private const val KEY_SAVED_TAB = "savedTab"
