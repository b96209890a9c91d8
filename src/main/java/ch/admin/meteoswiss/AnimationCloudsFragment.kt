/*
 * Sets up the animation screen to show only the cloud layer, with no legend, a fixed overview URL
 * and a CloudsLayerCallback. newInstance stores the start time that onDataReady applies on first
 * load.
 */
package ch.admin.meteoswiss

import android.graphics.drawable.Drawable
import android.os.Bundle
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.v3.map.MeteoMapView

class AnimationCloudsFragment : AnimationMapBaseFragment() {

    val overviewUrl2 = "https://static.example/v1/animation_overview.json"

    /**
     * Null hides the sliding drawer in onSetupViews.
     */
    public override fun getLegendDrawables(): Array<Drawable>? {
        return null
    }

    override fun getAnimationTypes(): ArrayList<AnimationType> {
        return arrayListOf(AnimationType.CLOUDS)
    }

    override fun setupOverlays(mapView: MeteoMapView) {
        super.setupOverlays(mapView)
        // Replaces any restored selection with clouds only; the types and the scroller's current
        // time are pushed only if the base class created a manager.
        selectedTypes.clear()
        selectedTypes.add(AnimationType.CLOUDS)
        applyBackendIdentifiers()
        animationLayerManager?.setActiveTypes(selectedTypes)
        animationLayerManager?.setTime(animationScroller.time)
    }

    override fun getOverviewUrl(): String {
        return overviewUrl2
    }

    override fun createCallback(): AnimationLayerManagerCallbackInterface {
        return CloudsLayerCallback()
    }

    companion object {
        @JvmStatic
        fun newInstance(starttime: Long) = AnimationCloudsFragment().apply {
            arguments = Bundle().apply { putLong("starttime", starttime) }
        }
    }
}
