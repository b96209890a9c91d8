/*
 * Groups pattern scale buckets with the maximum value, texture size and texture scale they share.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.common.Vec2I

import java.util.ArrayList

data class PatternScaleInfo(
    val maxValue: Float,
    val textureSize: Vec2I,
    val textureScale: Float,
    val buckets: ArrayList<PatternScaleBucket>
)
