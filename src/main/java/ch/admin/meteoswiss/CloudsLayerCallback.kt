/*
 * Answers the layer manager's resource requests for the clouds screen with nothing: no texture
 * pattern or atlas, an empty hail report list, and no render target.
 */
package ch.admin.meteoswiss

import ch.admin.meteoswiss.shared.map.AnimationLayerManagerCallbackInterface
import ch.admin.meteoswiss.shared.map.AnimationType
import io.ralmetra.layer.animation.animation.AnimationVectorElement
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.TextureAtlas
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

class CloudsLayerCallback : AnimationLayerManagerCallbackInterface() {

    override fun getTexturePatternFor(type: AnimationType): TextureHolderInterface? {
        return null
    }

    override fun getTextureAtlasFor(param: ArrayList<String>): TextureAtlas? {
        return null
    }

    override fun getOwnHailReports(): ArrayList<AnimationVectorElement> {
        return arrayListOf()
    }

    override fun getRenderTarget(): RenderTargetInterface {
        // A caller that asks for a render target gets an IllegalStateException rather than a null
        // value.
        throw IllegalStateException("No render targets supported in AnimationCloudsFragment")
    }
}
