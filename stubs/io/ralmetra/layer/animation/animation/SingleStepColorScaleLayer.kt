// Stand-in for the layer-animation SDK's native colour-scale raster layer (renderer), made by
// SingleStepColorScaleLayerInterface.create: draws nothing, keeps what is set on it.
package io.ralmetra.layer.animation.animation

import io.ralmetra.layer.animation.graphics.ColorChannel
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import io.ralmetra.mapscore.shared.map.LayerInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord

class SingleStepColorScaleLayer(
    val colorScaleInfo: ColorScaleInfo?,
    val channel: ColorChannel?,
    val secondaryChannel: ColorChannel?,
    val fixedColor: Color?,
    val fixedFactor: Float?,
) : SingleStepColorScaleLayerInterface() {
    private val layer = LayerInterface()

    var blendMode = BlendMode.NORMAL
        private set
    var renderPassIndex = 0
        private set
    var texture: Pair<QuadCoord, TextureHolderInterface>? = null
        private set

    override fun asLayerInterface(): LayerInterface = layer

    override fun clearTexture() {
        texture = null
    }

    override fun setBlendMode(blendMode: BlendMode) {
        this.blendMode = blendMode
    }

    override fun setRenderPassIndex(index: Int) {
        renderPassIndex = index
    }

    override fun setTexture(quad: QuadCoord, data: TextureHolderInterface) {
        texture = quad to data
    }
}
