/*
 * Pairs a Vec2I size with an Int index, passed to getTextureFromBitmap.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.common.Vec2I

data class AnimationLayerBitmapDecodingOptions(
    val size: Vec2I,
    val index: Int
)
