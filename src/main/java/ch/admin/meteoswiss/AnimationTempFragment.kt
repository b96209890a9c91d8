/*
 * Shows the temperature animation alone. Overlay setup forces the selected types to just
 * TEMPERATURE, then passes them and the scroller's current time to the animation layer manager.
 * The legend is an icon plus temperature labels, and the layer callbacks supply no hail reports,
 * textures or render target.
 */
package ch.admin.meteoswiss

import android.graphics.drawable.Drawable
import android.os.Bundle
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.v3.map.MeteoMapView
import io.ralmetra.layer.animation.animation.AnimationVectorElement
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.TextureAtlas
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import unnamed.LegendPalettes

class AnimationTempFragment : AnimationMapBaseFragment() {

    private val url = "https://static.weather-app.example/v1/animation_overview.json"

    override fun getLegendDrawables(): Array<Drawable> {
        val context = requireContext()

        return arrayOf(
            LegendPalettes.createLegendIcon(context),
            LegendPalettes.createTemperatureLabelDrawables(resources)
        )
    }

    override fun getAnimationTypes(): ArrayList<AnimationType> =
        arrayListOf(AnimationType.TEMPERATURE)


    override fun setupOverlays(view: MeteoMapView) {
        super.setupOverlays(view)

        // Clearing first drops any types the base setup may have selected, so exactly one type is
        // active; the manager calls are skipped when animationLayerManager is null.
        selectedTypes.clear()
        selectedTypes.add(AnimationType.TEMPERATURE)

        applyBackendIdentifiers()
        animationLayerManager?.setActiveTypes(selectedTypes)
        animationLayerManager?.setTime(animationScroller.time)
    }

    override fun getOverviewUrl(): String = url


    override fun createCallback(): AnimationLayerManagerCallbackInterface = TempLayerCallbacks()

    /**
     * getRenderTarget throws IllegalStateException through error(); the other callbacks return an
     * empty list or null.
     */
    class TempLayerCallbacks : AnimationLayerManagerCallbackInterface() {
        override fun getOwnHailReports(): ArrayList<AnimationVectorElement> = ArrayList()

        override fun getRenderTarget(): RenderTargetInterface {
            error("No render targets supported in AnimationTempFragment")
        }

        override fun getTextureAtlasFor(identifiers: ArrayList<String>): TextureAtlas? = null

        override fun getTexturePatternFor(type: AnimationType): TextureHolderInterface? = null
    }

    companion object {
        /**
         * The start time is stored in the fragment arguments under the "starttime" key.
         */
        @JvmStatic
        fun newInstance(starttime: Long) = AnimationTempFragment().apply {
            arguments = Bundle().apply { putLong("starttime", starttime) }
        }
    }
}
