/*
 * Supplies textures, one per icon key, plus a dedicated spider-point texture.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

abstract class CrowdsourcingLayerLocalDataProvider {
    abstract fun getTexture(iconKey: String): TextureHolderInterface

    abstract fun getSpiderPoint(): TextureHolderInterface
}
