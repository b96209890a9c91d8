// Stand-in for the map SDK's GPS layer style (native GPS layer renderer): keeps the textures and
// the accuracy colour it is made with.
package io.ralmetra.gps.shared.gps

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

class GpsStyleInfoInterface private constructor(
    val pointTexture: TextureHolderInterface?,
    val headingTexture: TextureHolderInterface?,
    val courseTexture: TextureHolderInterface?,
    val accuracyColor: Color,
) {
    companion object {
        @JvmStatic
        fun create(
            pointTexture: TextureHolderInterface?,
            headingTexture: TextureHolderInterface?,
            courseTexture: TextureHolderInterface?,
            accuracyColor: Color,
        ) = GpsStyleInfoInterface(pointTexture, headingTexture, courseTexture, accuracyColor)
    }
}
